package unnamed;

import annotations.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class ModuleLoader {

	public static final ModuleLoader INSTANCE;
	private static final String[] STRINGS;
	static
	{
		STRINGS = unpackStrings();
		INSTANCE = new ModuleLoader(null, new File[0], new File[0]);
	}

	private final WatchKey[] watchKeys;

	@Nullable
	private Context2 context;
	private final Map<String, PluginInterface> modules;

	/**
	 * Builds the string table from the two packed sources, each split into
	 * length-prefixed chunks and scrambled with its own key.
	 */
	private static String[] unpackStrings()
	{
		String[] table = new String[57];
		int count = 0;
		String packed = "8U5czej|\u0006j;\u0017O\u0014$xfij\u007fU=tjuh}U6tbdajU\u0009cE-;&{5e\\\u0011r\u0014&z lmz\u00071iw.ty\u00018\u00036[\u007f\u0009r\u0014\"!hih}O\u0003r\u0014\"\u000b8U5czej|\u0006j;\u0007u\u001a4nbew([\u001a%wj jw\u0001p~vtvy\u0016$;zha8\u00139wks$w\u0013pvadqt\u0010p>}-[\u001a%wj jw\u0001pzmcak\u0006pofe$u\u00149u.chy\u0006#;af$l\u001d5;co`m\u00195\u0017K\u00161u`ij\u007fU=tjuh}U6tbdajU\u001e[\u001a%wj jw\u0001pika`8\u00018~.mk|\u0000<~.fmt\u0010\u001eL\u001d5;co`m\u00195;moqt\u0011puat$z\u0010pwaa`}\u00114[\u001a%wj jw\u0001pr`spy\u001b$rota8\u00018~.mk|\u0000<~.chy\u0006# .ipkU=~zhk|\u0006j\u000e8U9v~lau\u0010>o}:$\u00036\u0006?\u00036\u0006?\u0013U\u001a4nbe$u\u00149u.chy\u0006#!.\u001dU\u001a4nbe${\u001a%wj jw\u0001pyk wl\u0014\"okd>8\u000fQ\u0001#;gnp}\u00076zmew\"\u0007u\u001a4nbew\u0014T\u001a1\u007fgnc8\u0018?\u007f{la8\u00139wk #L\u001d5;co`m\u00195;hih}U>zcew8\u001b?;camvU3wosw\u00036[\u007f\u00029Z(YU=tjuh}U<todajU9h.me|\u0010plgtl8\u001c$h.fkt\u00115i}\u0003r\u0014\"\u0018=\u0006pr} jw\u0001pz.vet\u001c4;co`m\u00195(U\u001a4nbe${\u00191h} gw\u0000<\u007f.nklU2~.ijk\u00011uziel\u00104!.\u001fU\u001a4nbe$=\u0006pr} et\u00075zjy$j\u00107r}taj\u00104\u0003t\u001c2\u000fQ\u0001#;gnp}\u00076zmew\"2[\u001a%wj jw\u0001pr`spy\u001b$rota8\u00018~.meq\u001bpxbawkU?}.tl}U=tjuh}\u00046\u001f1i\u0018U\u001a4nbe${\u00191h} jw\u0001p}auj|Op\u0003b\u001c )M\u001b5c~egl\u00104;krvw\u0007plfih}U<todmv\u0012pofe$u\u001a4nbe\u0013U\u001a4nbe$q\u001b#oonpq\u0014$~j\u0013U\u001a4nbe$q\u001b#oonpq\u0014$~j";
		int packedLength = packed.length();
		int chunkLength = 11;
		int key = 29;
		boolean lastPart = false;
		int index = -1;
		while(true)
		{
			index++;
			table[count++] = unscramble(packed.substring(index, index+chunkLength), key);
			index += chunkLength;
			if(index < packedLength)
			{
				chunkLength = packed.charAt(index);
				continue;
			}
			if(lastPart)
				return table;
			lastPart = true;
			packed = "<\u0007q~`dv9\u001a>n/hhi\u00184wjoq9\u00009\u007f/lj}\u0001=\u007f/hkm\u0011#|nb`\u001dT\u001b5ocd%z\u00180i|!kv\u0000q{lb`j\u00078xcd?9\u0015W\u0015%syd%u\u001d3hns|9\u00040ng;%\n9T<\u007f{ij}Nq*M\u001c4:b`lwT2vnrv9\u001b7:{i`9\u0019>~zm`9\u00030i/ojmT7uzoa\u001aT\u001b5ocd%z\u00180i|!kv\u0000q{cmjn\u00115 /\u0007z\u00180i|dv\u0001\"\u001e<\u0007qs|!kv\u0000q{/lj}\u0001=\u007f5!kv\u0000qv``a|\u0010\nt\u0011%r`e%bD,\u001dt\u001b5ocdv670~Jyfq\u0015?}jQil\u00138t!kdk'M\u001c4:lmdj\u0007qs|!kv\u0000q{/lj}\u0001=\u007f4!lm\u0007qwjumv\u0010\" )M\u001c4:bnal\u00184:ini}\u0011#:{n%n\u0015%yg!av\u0011\":anq9\u0011)s|u-Z\u001b$vk!kv\u0000qy`mi|\u0017%:{i`9\u00188x}`wp\u0011\":`g%<\u0007qsauj9Q\".T\u001b5ocd%u\u001b0~js?9\u0018>{khk~T%rj!FX0q_wbmx\u001a6\u007f/qil\u00138t\u0012K\u00116s|u`k\u00115:bnal\u00184:\nT\u00158t\"Bix\u0007\"";
			packedLength = packed.length();
			chunkLength = 42;
			key = 28;
			index = -1;
		}
	}

	private static String unscramble(String chunk, int key)
	{
		char[] chars = chunk.toCharArray();
		int i = 0;
		do
		{
			int mask;
			switch(i % 7)
			{
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 104;
					break;
				case 2:
					mask = 77;
					break;
				case 3:
					mask = 6;
					break;
				case 4:
					mask = 19;
					break;
				case 5:
					mask = 29;
					break;
				default:
					mask = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		}
		while(i < chars.length);
		return new String(chars).intern();
	}

	private ModuleLoader()
	{
		throw new IllegalAccessError(STRINGS[26]);
	}
	
	@SuppressWarnings("unchecked")
	public ModuleLoader(@Nullable Context2 context, File[] dirs, File[] watchDirs)
	{
		this.modules = new HashMap();
		this.context = context;
		
		for(File d : dirs)
		{
			Log.logger.debug(STRINGS[11]+d);
			scan(d);
		}

		WatchKey[] watchKeys = new WatchKey[watchDirs.length];
		try
		{
			if(watchDirs.length > 0)
			{
				WatchService service = FileSystems.getDefault().newWatchService();
				for(int i=0; i<watchDirs.length; ++i)
				{
					File d = watchDirs[i];
					Log.logger.debug(STRINGS[1]+d);
					scan(d);
					WatchKey key = d.toPath().register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
					watchKeys[i] = key;
					Scheduler.schedule(this::pollWatchEvents, 500L);
				}
			}
		}
		catch(NoSuchFileException ex)
		{
			Log.logger.warn(STRINGS[52]);
			watchKeys = Arrays.stream(watchKeys).filter(Objects::nonNull).toArray(WatchKey[]::new);
		}
		catch(Exception ex)
		{
			Log.logger.error(Log.stackTraceOf(ex));
			watchKeys = new WatchKey[0];
		}
		
		this.watchKeys = watchKeys;
		
		if(DebugFlags.isEnabled())
		{
			String[] defaultModules = new String[0];
			
			for(String moduleDef : defaultModules)
			{
				String moduleName = moduleDef.split(STRINGS[47])[1];
				Path moduleDir = Paths.get(STRINGS[4]+moduleDef.split(STRINGS[47])[0]);
				String ipd = null;
				if(moduleDef.split(STRINGS[47]).length==3)
				{
					ipd = moduleDef.split(STRINGS[47])[2];
				}
				loadModuleFromDir(moduleDir, moduleName, ipd);
			}
		}
	}

	private void pollWatchEvents()
	{
		if(watchKeys == null)
			return;
		for(WatchKey watchKey: watchKeys)
		{
			List<WatchEvent<?>> pollEvents = watchKey.pollEvents();
			for(WatchEvent<?> event: pollEvents)
			{
				Path eventPath = ((Path) watchKey.watchable()).resolve((Path) event.context());
				if(event.kind() == StandardWatchEventKinds.ENTRY_CREATE)
				{
					loadFile(eventPath.toAbsolutePath().toFile());
				}
				else if(event.kind() == StandardWatchEventKinds.ENTRY_DELETE)
				{
					unregister(getModuleName(eventPath.toAbsolutePath().toFile()));
				}
			}
		}
	}

	public boolean loadByName(String name)
	{
		if(isRegistered(name))
			return true;
		
		ClassLoader cl = getClass().getClassLoader();
		try
		{
			Class<?> main = cl.loadClass(NameMapper.map(name));
			if(main == null)
				return false;
			PluginInterface module = instantiateModule(main, cl);
			if(!name.equals(registerModule(module, cl)))
				return false;
			if(module.isActive())
				return true;
			return false;
		}
		catch (ClassNotFoundException e)
		{
			Log.logger.debug(STRINGS[35]+name);
			return false;
		}
		catch (InstantiationException e)
		{
			Log.logger.debug(STRINGS[29]+name);
			return false;
		}
		catch (IllegalAccessException e)
		{
			Log.logger.debug(STRINGS[41]+name);
			return false;
		}
		catch (SecurityException e)
		{
			Log.logger.debug(STRINGS[45]+name);
			return false;
		}
		catch (IllegalArgumentException | InvocationTargetException e)
		{
			Log.logger.debug(STRINGS[19]+name);
			return false;
		}
		
	}
	
	private PluginInterface loadJarModule(File f)
	{
		try (final JarFile aJarFile = new JarFile(f))
		{
			Manifest mf = aJarFile.getManifest();
			Attributes attributes = mf.getMainAttributes();
			String mainClassName = attributes.getValue(STRINGS[56]);
			if(mainClassName == null)
			{
				return null;
			}
			URL u = new URL(STRINGS[5]+f.getAbsolutePath()+STRINGS[25]);
			URLClassLoader cl = URLClassLoader.newInstance(new URL[] { u }, Thread.currentThread().getContextClassLoader());
			if (mainClassName != null)
			{
				Class<?> main = cl.loadClass(NameMapper.map(mainClassName));
				Log.logger.debug(STRINGS[18]+describeClass(main));
				return instantiateModule(main, cl);
			}
			else
			{
				Log.logger.error(String.format(STRINGS[23]));
			}
		}
		catch (ClassNotFoundException e)
		{
			Log.logger.error(String.format(STRINGS[44]));
		}
		catch (IOException e)
		{
			Log.logger.error(String.format(STRINGS[12]));
		}
		catch (InstantiationException e)
		{
			Log.logger.error(String.format(STRINGS[33]));
			Log.logger.error(Log.stackTraceOf(e));
		}
		catch (IllegalAccessException e)
		{
			Log.logger.error(String.format(STRINGS[10]));
			Log.logger.error(Log.stackTraceOf(e));
		}
		catch (Exception e)
		{
			Log.logger.error(String.format(STRINGS[37]));
			Log.logger.error(Log.stackTraceOf(e));
		}

		Log.logger.error(String.format(STRINGS[13]));
		return null;
	}
	
	private PluginInterface loadModuleFromDir(Path moduleDir, String moduleName, String ipd)
	{
		try
		{
			List<URL> sources = new ArrayList();
			sources.add(moduleDir.resolve(STRINGS[46]).toUri().toURL());
			if(ipd != null)
			{
				for(String d : ipd.split(","))
				{
					sources.addAll(collectJarUrls(moduleDir.resolve(d).toFile(), moduleDir.resolve(STRINGS[31]).toFile()));
				}
			}
			
			URL[] sourceArray = new URL[sources.size()];
			for(int i=0; i<sources.size(); ++i)
			{
				sourceArray[i] = sources.get(i);
			}
			URLClassLoader cl = URLClassLoader.newInstance(sourceArray , Thread.currentThread().getContextClassLoader());
			Class<?> main = cl.loadClass(NameMapper.map(moduleName));
			PluginInterface module = instantiateModule(main, cl);
			registerModule(module, cl);
			return module;
		}
		catch (MalformedURLException e)
		{e.printStackTrace(System.err);}
		catch (ClassNotFoundException e)
		{e.printStackTrace(System.err);}
		catch (InstantiationException e)
		{e.printStackTrace(System.err);}
		catch (IllegalAccessException e)
		{e.printStackTrace(System.err);}
		catch (IOException e)
		{e.printStackTrace(System.err);}
		catch (SecurityException e)
		{e.printStackTrace(System.err);}
		catch (IllegalArgumentException e)
		{e.printStackTrace(System.err);}
		catch (InvocationTargetException e)
		{e.printStackTrace(System.err);}
		
		return null;
	}
	
	public Collection<? extends URL> collectJarUrls(File dir, File jars) throws IOException
	{
		List<URL> urls = new ArrayList();
		if(dir.isDirectory())
		{
			String[] jarsToInject = dir.list((a, b) -> b.toLowerCase().endsWith(STRINGS[17]));
			Path dep = getModuleDir();
			if(!dep.toFile().exists())
			{
				dep.toFile().mkdirs();
			}
		
			Path moduleDir = dir.toPath();

			for(String jarP :jarsToInject)
			{
				File f = moduleDir.resolve(jarP).toFile();
				File d = dep.resolve(jarP).toFile();
				if(!d.exists())
					FileUtils.copyFile(f, d);
			}
			String[] jarsInDir = dir.list((a, b) -> b.toLowerCase().endsWith(STRINGS[34]));
			jars.toPath();
			for(String jarP : jarsInDir)
			{
				urls.add(moduleDir.resolve(jarP).toUri().toURL());
			}
		}
		return urls;
	}

	private PluginInterface instantiateModule(Class<?> main, ClassLoader cl)
		 throws InstantiationException, IllegalAccessException, SecurityException, IllegalArgumentException, InvocationTargetException
	{
		PluginInterface module = null;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try
		{
			if(DebugFlags.isEnabled())
			{
				if(main.isAnnotationPresent(ScanPath.class))
				{
					File jarsDir = getModuleDir().toFile();
					for(String dir : main.getAnnotation(ScanPath.class).paths())
					{
						
						File sourceDir = Paths.get(STRINGS[24]+dir).toFile();
						try
						{
							collectJarUrls(sourceDir, jarsDir);
						}
						catch(IOException ex)
						{
							Log.logger.debug(String.format(STRINGS[53], sourceDir, jarsDir));
						}
					}
				}
			}
			if(!PluginInterface.class.isAssignableFrom(main))
			{
				Log.logger.error(String.format(STRINGS[40], describeClass(main)));
			}
			Thread.currentThread().setContextClassLoader(cl);
			Object instance = main.newInstance();
			if (PluginInterface.class.isInstance(instance))
			{
				module = PluginInterface.class.cast(instance);
			} 
			else
			{
				Log.logger.warn(String.format(STRINGS[48], describeClass(main)));
			}
		}
		catch(Throwable t)
		{
			Thread.currentThread().setContextClassLoader(loader);
			logLoadResult(module, main, STRINGS[14], STRINGS[43], STRINGS[20], STRINGS[15], STRINGS[0], STRINGS[38]);
			throw t;
		}
		Thread.currentThread().setContextClassLoader(loader);
		logLoadResult(module, main, STRINGS[51], STRINGS[15], STRINGS[32], STRINGS[15], STRINGS[7], STRINGS[39]);
		return module;
	}

	/**
	 * Logs the outcome of a module instantiation; on failure dumps the
	 * methods, interfaces and class hierarchy of the loaded class.
	 */
	private static void logLoadResult(PluginInterface module, Class<?> main, String failedHeader, String methodPrefix,
			String interfacesHeader, String interfacePrefix, String hierarchyPrefix, String okMessage)
	{
		if(module == null)
		{
			Log.logger.debug(failedHeader);

			for (Method m: main.getDeclaredMethods())
			{
				Log.logger.debug(methodPrefix+describeMethod(m));
			}
			Log.logger.debug(interfacesHeader);
			for (Class<?> mIf: main.getInterfaces())
			{
				Log.logger.debug(interfacePrefix+describeClass(mIf));
			}
			Class<?> klass = main;
			while(klass != null)
			{
				if(klass.equals(Object.class))
					break;
				klass = klass.getSuperclass();
				Log.logger.debug(hierarchyPrefix+describeClass(klass));
			}
		}
		else
		{
			Log.logger.debug(okMessage);
		}
	}
	
	/**
	 * Generate description of a method
	 * @param m
	 * @return
	 */
	private static String describeMethod(Method m)
	{
		return MessageFormat.format(STRINGS[49], m.toGenericString());
	}

	
	/**
	 * Generate description of a class
	 * @param c
	 * @return
	 */
	private static String describeClass(Class<?> c)
	{
		return MessageFormat.format(STRINGS[2], c.getSimpleName(), c.getCanonicalName(), c);
	}
	
	private String getModuleName(File jar)
	{
		PluginInterface module = loadJarModule(jar);
		if(module != null)
		{
			return module.getName();
		}
		return null;
	}
	
	private Path getModuleDir()
	{
		if(DebugFlags.isEnabled())
		{
			return new File(STRINGS[8]).toPath();
		}
		return FileSource.getInstance().getBaseDir().resolve(STRINGS[21]);
	}
	
	public void unregister(String moduleName)
	{
		
	}
	
	private String registerModule(PluginInterface module, ClassLoader cl)
	{
		if(module == null)
			return null;
		modules.put(module.getName(), module);
		module.setClassLoader(cl);
		module.init(context, this);
		Log.logger.debug(STRINGS[55]+module.getClass().getSimpleName());
		return module.getName();
	}

	public String loadFile(File f)
	{
		Log.logger.debug(STRINGS[22]+f);
		PluginInterface module = loadJarModule(f);
		if(!isValid(module))
		{
			Log.logger.error(String.format(STRINGS[28], f.toString()));
			return null;
		}
		if(isRegistered(module.getName()))
		{
			Log.logger.error(String.format(STRINGS[30], module.getName()));
			return module.getName();
		}
		if(!extractEntries(f))
		{
			Log.logger.error(String.format(STRINGS[9], module.getName()));
			return null;
		}
		return registerModule(module, module.getClass().getClassLoader());
	}
	
	private boolean isRegistered(String moduleName)
	{
		return modules.getOrDefault(moduleName, null) != null;
	}

	private boolean extractEntries(File f)
	{
		try (JarFile jarFile = new JarFile(f))
		{
			Enumeration<JarEntry> e = jarFile.entries();
			Path outPutDir = getModuleDir();
			File outputdirFile = outPutDir.toFile();
			if(!outputdirFile.exists())
			{
				outputdirFile.mkdir();
			}
			while (e.hasMoreElements())
			{
				JarEntry entry = e.nextElement();
				String entryName = entry.getName();
				if(!entryName.endsWith(STRINGS[16]))
				{
					continue;
				}
				Path entryP = outPutDir.resolve(FilenameUtils.getName(entryName));
				File file = entryP.toFile();
				if(!file.exists())
				{
					try (InputStream is = jarFile.getInputStream(entry))
					{
						file.createNewFile();
						OutputStream os = new BufferedOutputStream(new FileOutputStream(file), 4096);
						IOUtils.copy(is, os);
						os.close();
					} catch (Exception ex)
					{
						Log.logger.debug(Log.stackTraceOf(ex));
					}
				}
			}
			System.out.println(STRINGS[42]+System.getProperty(STRINGS[3]));
		}
		catch (IOException e)
		{
			Log.logger.debug(Log.stackTraceOf(e));
			return false;
		}
		return true;
	}
	
	private boolean isValid(PluginInterface m)
	{
		if((m==null) || !m.isValid())	return false;
		return true;
	}

	public void scan(File f)
	{
		if(!f.exists())
			return;
		if(f.isDirectory())
			for(File module : f.listFiles(createFilter()))
			{
				loadFile(module);
			}
		else
		{
			loadFile(f);
		}
	}
	
	private FilenameFilter createFilter()
	{
		if(!DebugFlags.isEnabled())
		{
			return (a, b)->
			{
				return STRINGS[27].equals(FilenameUtils.getExtension(b));
			};
		}
		
		return (a, b)->
		{
			if(STRINGS[6].equals(FilenameUtils.getExtension(b)))
			{
				return true;
			}
			if(STRINGS[36].equals(FilenameUtils.getExtension(b)))
			{
				return true;
			}
			return false;
		};
	}
	
	static ModuleLoader create(Context2 context) {
		return new ModuleLoader(context, new File[] {}, new File[] {});
	}
	
	public static void main(String[] args)
	{
		System.out.println(STRINGS[54]);
		ModuleLoader loader = create(null);
		loader.loadFile(new File(STRINGS[50]));
	}

	public List<Binding> collect(Object obj)
	{
		List<Binding> bindings = new ArrayList<Binding>();
		collectInto(obj, bindings);
		return bindings;
	}
	
	public void collectInto(Object obj, List<Binding> bindings)
	{
		for (Map.Entry<String, PluginInterface> entry : modules.entrySet())
		{
			entry.getValue().collectBindings(obj, bindings);
		}
	}

	public void addPath(String string) throws IOException
	{
		collectJarUrls(new File(string), new File(""));
	}
}
