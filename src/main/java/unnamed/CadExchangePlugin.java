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

import annotation.Marker;
import annotation.Nullable2;

import java.io.File;
import java.io.IOException;
import java.util.List;

@Marker
@NativeLibrary(directory = "lib/CADExchange/", library = "Plugin_STEP/lib_64bits/CADExchange")
public class CadExchangePlugin implements PluginInterface {

	public static final FileExtension STEP_EXTENSIONS[];
	public static final FileExtension IFC_EXTENSIONS[];
	public static final FileExtension STL_EXTENSIONS[];
	public static final FileExtension VRML_EXTENSIONS[];
	public static final FileExtension COLLADA_EXTENSIONS[];
	public static final FileExtension PARA_EXTENSIONS[];
	public static final FileExtension SLD_EXTENSIONS[];
	public static final FileExtension FBX_EXTENSIONS[];
	public static final FileExtension DXF_EXTENSIONS[];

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

	private static Document2 loadModel(DocumentLoader3 document, ClassLoader loader) {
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
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 31;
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
				packed = "";
				packedLength = packed.length();
				chunkLength = 25;
				position = -1;
				key = 54;
				lastBlock = true;
			} else {
				break;
			}
		}
		lookupStrings = strings;
		STEP_EXTENSIONS = new FileExtension[]{UnitFormatter.STEP_EXTENSION_1, UnitFormatter.STEP_EXTENSION_2};
		IFC_EXTENSIONS = new FileExtension[]{UnitFormatter.IFC_EXTENSION};
		STL_EXTENSIONS = new FileExtension[]{UnitFormatter.STL_EXTENSION};
		VRML_EXTENSIONS = new FileExtension[]{UnitFormatter.VRML_EXTENSION};
		COLLADA_EXTENSIONS = new FileExtension[]{UnitFormatter.COLLADA_EXTENSION};
		PARA_EXTENSIONS = new FileExtension[]{UnitFormatter.PARA_EXTENSION_1, UnitFormatter.PARA_EXTENSION_2};
		SLD_EXTENSIONS = new FileExtension[]{UnitFormatter.SLD_EXTENSION_1, UnitFormatter.SLD_EXTENSION_2};
		FBX_EXTENSIONS = new FileExtension[]{UnitFormatter.FBX_EXTENSION};
		DXF_EXTENSIONS = new FileExtension[]{UnitFormatter.DXF_EXTENSION};
	}

}
