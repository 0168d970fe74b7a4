package unnamed;

import geometry.DistortionModel;

import cadex.Collada_Reader;
import cadex.DXF_Reader;
import cadex.FBX_Reader;
import cadex.IFC_Reader;
import cadex.Para_Reader;
import cadex.SLD_Reader;
import cadex.STEP_Reader;
import cadex.STL_Reader;
import cadex.VRML_Reader;

import annotations.Marker;
import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.util.List;

@Marker
@NativeLibrary(directory = "lib/CADExchange/", library = "Plugin_STEP/lib_64bits/CADExchange")
public class CadExchangePlugin implements PluginInterface {

	public static final FileResolver STEP_EXTENSIONS[];
	public static final FileResolver IFC_EXTENSIONS[];
	public static final FileResolver STL_EXTENSIONS[];
	public static final FileResolver VRML_EXTENSIONS[];
	public static final FileResolver COLLADA_EXTENSIONS[];
	public static final FileResolver PARA_EXTENSIONS[];
	public static final FileResolver SLD_EXTENSIONS[];
	public static final FileResolver FBX_EXTENSIONS[];
	public static final FileResolver DXF_EXTENSIONS[];

	private static StepPlugin stepPlugin;
	private static IfcPlugin ifcPlugin;
	private static FbxPlugin fbxPlugin;
	private static DxfPlugin dxfPlugin;
	private static StlPlugin stlPlugin;
	private static VrmlPlugin vrmlPlugin;
	private static ColladaPlugin colladaPlugin;
	private static ParaPlugin paraPlugin;
	private static SldPlugin sldPlugin;

	static boolean initialized = false;

	static ClassLoader pluginClassLoader;

	@Marker
	public CadExchangePlugin() {
	}

	@Override
	public boolean init(@Nullable2 Context2 context, @Nullable2 ModuleLoader loader) {
		try {
			initialized = ModelExporter.loadNativeLibraries() && ModelExporter.checkLicense();
			Log.logger.info(lookupStrings[19]);
		} catch (Throwable e) {
			Log.logger.error(lookupStrings[12]);
			Log.logger.error(Log.stackTraceOf(e));
		}
		if (!initialized) {
			Log.logger.error(lookupStrings[2]);
			return false;
		}
		try {
			return registerPlugins();
		} catch (Throwable e) {
			Log.logger.error(lookupStrings[23]);
			return false;
		}
	}

	@Override
	public void setClassLoader(ClassLoader loader) {
		pluginClassLoader = loader;
	}

	@Override
	public void addItems(Object dialog, List<Choice> editorChoices) {

	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}
	
	public static boolean registerPlugins() {
		int mode = DistortionModel.currentMode();
		if (stepPlugin == null) {
			Log.logger.info(lookupStrings[1]);
			stepPlugin = new StepPlugin();
			PluginGroup.GROUP.register(stepPlugin);
			MeshConverter.registerReader(lookupStrings[17], STEP_Reader.class);
			MeshConverter.registerReader(lookupStrings[22], STEP_Reader.class);
		}
		if (ifcPlugin == null) {
			Log.logger.info(lookupStrings[13]);
			ifcPlugin = new IfcPlugin();
			PluginGroup.GROUP.register(ifcPlugin);
			MeshConverter.registerReader(lookupStrings[20], IFC_Reader.class);
		}
		if (stlPlugin == null) {
			Log.logger.info(lookupStrings[29]);
			stlPlugin = new StlPlugin();
			PluginGroup.GROUP.register(stlPlugin);
			MeshConverter.registerReader(lookupStrings[15], STL_Reader.class);
		}
		if (vrmlPlugin == null) {
			Log.logger.info(lookupStrings[16]);
			vrmlPlugin = new VrmlPlugin();
			PluginGroup.GROUP.register(vrmlPlugin);
			MeshConverter.registerReader(lookupStrings[28], VRML_Reader.class);
		}
		if (colladaPlugin == null) {
			Log.logger.info(lookupStrings[5]);
			colladaPlugin = new ColladaPlugin();
			PluginGroup.GROUP.register(colladaPlugin);
			MeshConverter.registerReader(lookupStrings[25], Collada_Reader.class);
		}
		if (paraPlugin == null) {
			Log.logger.info(lookupStrings[21]);
			paraPlugin = new ParaPlugin();
			PluginGroup.GROUP.register(paraPlugin);
			MeshConverter.registerReader(lookupStrings[11], Para_Reader.class);
			MeshConverter.registerReader(lookupStrings[6], Para_Reader.class);
		}
		if (sldPlugin == null) {
			Log.logger.info(lookupStrings[3]);
			sldPlugin = new SldPlugin();
			PluginGroup.GROUP.register(sldPlugin);
			MeshConverter.registerReader(lookupStrings[10], SLD_Reader.class);
			MeshConverter.registerReader(lookupStrings[9], SLD_Reader.class);
		}
		if (fbxPlugin == null) {
			Log.logger.info(lookupStrings[4]);
			fbxPlugin = new FbxPlugin();
			PluginGroup.GROUP.register(fbxPlugin);
			MeshConverter.registerReader(lookupStrings[24], FBX_Reader.class);
		}
		if (dxfPlugin == null) {
			Log.logger.info(lookupStrings[26]);
			dxfPlugin = new DxfPlugin();
			PluginGroup.GROUP.register(dxfPlugin);
			MeshConverter.registerReader(lookupStrings[14], DXF_Reader.class);
		}
		Log.logger.info(lookupStrings[0]);
		if (mode == 0) {
			Guard.check(new Guard[5]);
		}
		return true;
	}

	@Override
	public boolean accepts(File file) {
		return false;
	}

	@Override
	public FormatSpec inputFormats() {
		return new FormatSpec(0, 1);
	}

	@Override
	public FormatSpec outputFormats() {
		return new FormatSpec(1, 4, 2, 0);
	}

	public static void main(String[] args) {
		System.out.println(lookupStrings[27]);
		System.out.println(lookupStrings[30]);
		try {
			System.in.read();
		} catch (IOException e) {
			Log.logger.debug(Log.stackTraceOf(e));
		}
	}

	static Document2 loadModel(DocumentLoader3 document, ClassLoader loader) {
		File file = document.getFile();
		String source = document.getFormat().name();
		Document2 result = null;
		ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
		boolean changedLoader = false;
		try {
			if (loader != null) {
				Thread.currentThread().setContextClassLoader(loader);
				changedLoader = true;
			}
			result = ModelExporter.exportModel(file, file.getName(), document);
			Log.logger.info(source + lookupStrings[8] + file);
			Log.logger.info(source + lookupStrings[18] + result);
		} catch (Throwable e) {
			Log.logger.error(source + lookupStrings[7] + file);
			Log.logger.error(Log.stackTraceOf(e));
		} finally {
			if (changedLoader) {
				Thread.currentThread().setContextClassLoader(originalLoader);
			}
		}
		return result;
	}

	private static final String[] lookupStrings;

	// decodes the packed string table, then sets up the extension lists
	static {
		String[] strings = new String[31];
		int count = 0;
		String packed = "gMs%,W\u0018LmYb\u000c][ViVa\u000c]\u0008\u0004~Rb\u0000\\\u000fA~Ra\u001bviPl\u001a[\u001eVeYbI[\u0013A,dQ,\u007f[ViVa\u000c]UgMs%,W\u0018LmYb\u000c][M\u007f\u0017k\u0006[[EzVl\u0005N\u0019Hi\r%\u0000[\u0008\u0004`^g\u001bN\u0009MiD%\rF\u001f\u0004bXqIC\u0014Eh\u0017j\u001b\u000f\u0012P\u007f\u0017i\u0000L\u001eJoR%\u001eN\u0008\u0004~Rc\u001c\\\u001e@!viPl\u001a[\u001eVeYbI[\u0013A,dj\u0005F\u001fscEn\u001a\u000f\u0009AmS`\u001b\u001aviPl\u001a[\u001eVeYbI[\u0013A,qG1\u000f\u0009AmS`\u001b\u001eviPl\u001a[\u001eVeYbI[\u0013A,tj\u0005C\u001a@m\u0017w\u000cN\u001fA~\u0003\\SU\u0010\u0004eZu\u0006]\u000f\u0004jVl\u0005J\u001f\u001e,\u0012\u0004eZu\u0006]\u000f\u0004j^k\u0000\\\u0013Ah\r%\u0006W`Sd\u001aB\u0006W`Su\u001b[\u0003\\SC\"gcBi\r\u000f\u0015Kx\u0017l\u0007F\u000fMm[l\u001aJ[gMs%,W\u0018LmYb\u000c]\u001aviPl\u001a[\u001eVeYbI[\u0013A,~C*\u000f\u0009AmS`\u001b\u0003@tQ\u0003Wx[\u001bviPl\u001a[\u001eVeYbI[\u0013A,aW$c[ViVa\u000c]\u0003WxG\u0010\u0004eZu\u0006]\u000f\u0004~Rv\u001cC\u000f\u001e,!gMs%,W\u0018LmYb\u000c][Mb^q\u0000N\u0017M\u007fVq\u0000@\u0015\u0004hXk\u000c";
		int packedLength = packed.length();
		int chunkLength = 32;
		int position = -1;
		int key = 25;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 61;
					break;
				case 1:
					mask = 21;
					break;
				case 2:
					mask = 46;
					break;
				case 3:
					mask = 28;
					break;
				case 4:
					mask = 112;
					break;
				case 5:
					mask = 54;
					break;
				default:
					mask = 98;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
			} else if (!lastBlock) {
				packed = "bE{ YF\u007fC5t1yJvMft<n\u0003HK4a'dOqNfr1jG}X\u0004xW}Z,HLmF\" :dW8X#g=xW}Xft<n\u0003[k\u0002 \u0011s@pK(g1y\u0003jO'd1yP\u0003mA`\u0003oB}\u001aYF\u007fC5t1yJvMft<n\u0003\\r\u0000 &nB|O4{Hb\\\n\u0003x7cBvM# $gV\u007fC(:tbNhE4t'+pLo\u0016,tBe[\u0006fS\u0000G\u000f8|\u0014M\u0018'\u0003[E*l5oB4\n\u0016a&jPwF/dx+pwF/d\u0003dQsYj \u0012I{8K(dtO{^\n i8nP8^.r;~Dp\n\u0005A\u0010+f`I.a:lFj\u0004\u0003|Qt\u001aYF\u007fC5t1yJvMft<n\u0003K~\n &nB|O4\u0015[Q}Y5 \u0011eW}Xft;+@tE5ez";
				packedLength = packed.length();
				chunkLength = 3;
				position = -1;
				key = 54;
				lastBlock = true;
			} else {
				break;
			}
		}
		lookupStrings = strings;
		STEP_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverJ, UnitFormatter.resolverK};
		IFC_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverL};
		STL_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverM};
		VRML_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverN};
		COLLADA_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverO};
		PARA_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverP, UnitFormatter.resolverQ};
		SLD_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverR, UnitFormatter.resolverS};
		FBX_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverT};
		DXF_EXTENSIONS = new FileResolver[]{UnitFormatter.resolverU};
	}

}
