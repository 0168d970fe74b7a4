package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.jar.JarFile;

import app.gpu.ClContext;
import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Level;

public class AppLauncher extends LauncherBase {

  public static final String projectOption;
  public static final String outputOption;
  public static final String configOption;
  public static final String debugOption;
  public static final String templateOption;
  public static final String reportOption;
  public static final String logOption;
  public static final String verboseOption;
  public static final String localeOption;
  public static final String quietOption;
  public static final String exportOption;
  public static final String helpOption;
  public static final String versionOption;
  public static final String inputOption;
  public static final String dataOption;

  private static String licenceFileName;

  private static boolean skipSecurity = false;

  protected static RemoteClient cache;

  protected static RemoteClient getCache() {
    if (cache == null) {
      cache = new RemoteClient();
    }
    return cache;
  }

  private static AppLauncher instance;

  private static boolean remoteMode;

  public static final XmlFileFilter fileType;

  protected static File licenceFile;

  protected AppLauncher() {
    instance = this;
  }

  public static void main(final String[] args) {
    runWith(new AppLauncher(), args);
  }

  @Override
  protected void handleResult(final ResultCode code) {
    if (code != ResultCode.SUCCESS) {
      if (code == ResultCode.USER_ABORT
              || code == ResultCode.LICENCE_REJECTED
              || code == ResultCode.NOTALLOAWED_BYADMIN) {
        deleteTempFile();
      }
      System.exit(code.ordinal());
    }
  }

  @Override
  protected ActiveProject createContext(final String[] args) {
    if (ActiveProjectImpl.accepts(args)) {
      return new ActiveProjectImpl();
    }
    final Supplier<ActiveProject> defaultMake = ActiveProject::new;
    final Supplier<? extends ActiveProject> consoleMake =
            ConsoleShell.tryCreate(args);
    if (consoleMake != null) {
      return consoleMake.get();
    }
    return defaultMake.get();
  }

  @Override
  protected ResultCode run(final Context2 context,
                           final String[] args) {
    context.initialize();
    Path pp = null;
    if (DebugFlags.isDebug()) {
      // load build properties
      final Properties product = new Properties();
      final Properties svn = new Properties();
      final Properties build = new Properties();
      try {
        product.load(getClass().getClassLoader().
                getResourceAsStream(strings[91]));
        svn.load(Context2.class.getClassLoader().getResourceAsStream(strings[12]));
        build.load(getClass().getClassLoader().getResourceAsStream(strings[55]));
        BuildInfo.readProperties(svn, product, build);
      } catch (final IOException ex) {
        Log.logger.debug(Log.stackTrace(ex));
      }
    } else {
      try {
        URI uri = AppLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI();
        System.out.println(strings[58] + uri);
        File file = Paths.get(uri).toFile();
        System.out.println(strings[7] + file + "");
        try (JarFile jar = new JarFile(file)) {
          BuildInfo.readManifest(jar.getManifest());
        } catch (IOException pong) {
          Log.logger.debug(Log.stackTrace(pong));
        }
      } catch (URISyntaxException ex) {
        Log.logger.debug(Log.stackTrace(ex));
      }
    }
    System.out.println(strings[85] + String.join(strings[46], args));
    if (args != null && args.length > 0) {
      for (int i = 0; i < args.length; i++) {
        final String lc = args[i].toLowerCase();
        if (lc.equals(strings[56])) {
          System.out.println(strings[157]);
          if (i < args.length - 1) {
            i++;
            pp = Paths.get(args[i]).toAbsolutePath();
          }
        } else if (lc.equals(strings[159])) {
          System.out.println(strings[162] + BuildInfo.getVersion()
                  + strings[67] + BuildInfo.getBuildDate());
          return ResultCode.SUCCESS;
        }
      }
    }
    System.out.println(strings[107]);
    Log.startTime = Log.currentTime();
    try {
      return runProject(context, args, pp);
    } catch (Exception ex) {
      if (Log.logger != null) {
        Log.logger.error(Log.stackTrace(ex));
      } else {
        System.err.println(Log.stackTrace(ex));
      }
      context.showMessage(new Messages(strings[156], Log.stackTrace(ex)),
              new Messages(strings[69]),
              LogLevel.ERROR, null);
    }
    return ResultCode.FAILED;
  }

  /**
   * Runs the application with the parsed command line.
   *
   * @param context the launch context
   * @param args the command line arguments
   * @param param the project path given on the command line, or null
   *
   * @return the result code of the application run
   */
  private ResultCode runProject(final Context2 context,
                                final String[] args,
                                final Path param) {
    Map<String, String> parsedArgs = parseArgs(args);
    Settings settings = Settings.getInstance();
    if (parsedArgs.containsKey(strings[71])) {
      settings.setInput(parsedArgs.get(strings[71]));
    }
    // refresh messages
    Messages2.reload();
    if (!checkRunning(parsedArgs)) {
      Log.logger.info(strings[81]);
      return ResultCode.SUCCESS;
    }
    setupTempFile(settings, context);
    ThemeManager.setThemeByName(ThemeManager.getThemeName());
    setupWorkspace(param, settings);
    String cc = strings[82];
    settings.addFolder(settings.getDataDirectory(), cc);
    if (DebugFlags.isDebug()) {
      String cv = strings[111];
      settings.addFolder(settings.getDataDirectory(), cv);
    }
    if (!checkOutputDirectory(context, settings)) {
      return ResultCode.NOTALLOAWED_BYADMIN;
    }
    if (!checkLicenceFile(context, settings)) {
      return ResultCode.FAILED;
    }
    settings.loadPreferences();
    // select language
    if (CollectionUtil.isEmpty(FileSource.getStoredLanguage())) {
      String language = Locale.getDefault().getLanguage();
      if (settings.isInteractive()) {
        LanguageDialog langDialog = new LanguageDialog(null,
                null,
                language);
        langDialog.setVisible(true);
        if (langDialog.applied) {
          FileSource.setStoredLanguage(langDialog.selectedLanguage);
        }
      } else {
        LanguageBox languageBox = new LanguageBox();
        languageBox.setLanguage(language);
        FileSource.setStoredLanguage(languageBox.getLanguage());
      }
    }
    // set default language
    final Locale loc = new Locale(Settings.getLanguage());
    Locale.setDefault(loc);
    Messages2.setLocale(loc);
    I18n.setLocale(loc);
    I18n.setFormatLocale(loc);
    String lang = strings[137];
    System.out.println(lang + loc.getLanguage());
    String dir = settings.getHomeDirectory();
    System.out.println(strings[104] + dir);
    String counterPref = strings[160];
    System.out.println(counterPref + settings.getUserDirectory());
    String profilesRoot = settings.getProfilesRoot();
    System.out.println(strings[22] + profilesRoot);
    System.out.println(strings[9] + System.getenv(strings[48]));
    System.out.println(strings[122] + settings.getProfilesRoot());
    String projectsRoot = settings.getProjectsRoot();
    ProfileCatalog catalog = new ProfileCatalog(dir, projectsRoot);
    initSession(settings, catalog);
    IntegrityCheck check = resolveLicence(settings, parsedArgs);
    if (check == null || !check.isValid()) {
      return ResultCode.LICENCE_REJECTED;
    }
    Config config = context.loadConfig(parsedArgs, settings, catalog);
    if (config == null) {
      Log.logger.warn(strings[26]);
      return finish(ResultCode.USER_ABORT, check);
    }
    String tag = strings[92];
    if (parsedArgs.containsKey(tag)) {
      AppLauncher.skipSecurity = Boolean.valueOf(parsedArgs.get(
              quietOption));
    }
    if (!(AppContext3.open(config, settings, catalog) instanceof EntryKey entry)) {
      Log.logger.info(strings[93]);
      Log.logger.error(strings[88]);
      context.showMessage(new Messages(strings[163]),
              new Messages(strings[31]),
              LogLevel.ERROR, null);
      return finish(ResultCode.NO_PROJECT, check);
    }
    SecurityPolicy key = entry.getSecurityPolicy();
    if (key == null) {
      context.showMessage(new Messages(strings[144]),
              new Messages(strings[45]),
              LogLevel.ERROR,
              ResourceLocator.getIcon());
      return finish(ResultCode.PROJECT_SECURITY, check);
    }
    if (!key.allows(settings.getProjectsRoot())) {
      context.showMessage(new Messages(strings[128]),
              new Messages(strings[14]),
              LogLevel.ERROR,
              ResourceLocator.getThemedIcon(true));
      return finish(ResultCode.PROJECT_SECURITY, check);
    }
    settings.putSecurityPolicy(strings[59], key);
    List fils = key.getFilters();
    String filters = strings[118];
    settings.putList(filters, fils);
    String profileOption = strings[6];
    settings.addFolder(entry.getFolder(), profileOption);
    ProjectEntry projectInfo = catalog.createEntry(profilesRoot,
            entry);
    projectInfo.setIdentifier(entry.getIdentifier());
    projectInfo.update();
    entry.setProjectInfo(projectInfo.getInfo());
    Level logLevel = Level.INFO;
    final String d = strings[37];
    String debugMode = parsedArgs.getOrDefault(d,
            strings[102]);
    final String d1 = strings[33];
    if (debugMode.equals(d1)) {
      Context2.debugEnabled = true;
      logLevel = Level.DEBUG;
    }
    Context2.setLogLevel(logLevel);
    Path logFile = SystemDiagnostics.configureLogging(catalog,
            settings,
            entry,
            logLevel);
    String cmd = strings[43]
            + String.join(strings[20], args);
    Log.logger.info(cmd);
    Log.logger.info(strings[94] + Context2.getEnvironment().toString());
    applyOptions(parsedArgs);
    saveResults(settings, catalog, entry, logFile);
    Path newTMP = settings.getTempDirectory();
    catalog.prepare(entry,
            false,
            settings.getProfilesRoot(),
            newTMP);
    ChooserDialog.setDefaultDirectory(settings.getProjectDirectory(entry,
            false).toFile());
    exportProject(args, settings, catalog, entry);
    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
    dfs.setDecimalSeparator('.');
    dfs.setGroupingSeparator(' ');
    if (Settings.isDuplicate(settings.getLockName(false))) {
      context.showMessage(
              new Messages(
                      strings[99]),
              new Messages(
                      strings[138]),
              LogLevel.ERROR,
              ResourceLocator.getIcon());
      return finish(ResultCode.DUPLICATE_PROJECT, check);
    }
    ResultCode checkCode = checkFeatures(context,
            settings,
            check,
            entry);
    if (checkCode != ResultCode.SUCCESS) {
      return finish(checkCode, check);
    }
    Log.logger.info(strings[108]);
    String runTime = strings[136];
    Log.logElapsed(runTime, Log.startTime);
    Log.startTime = Log.currentTime();
    ResultCode result = context.launch(settings, config, parsedArgs);
    if (result == ResultCode.SUCCESS && context instanceof ActiveProject) {
      getCache().register(((ActiveProject) context).getProjectId());
    }
    return result;
  }

  private IntegrityCheck resolveLicence(final Settings settings,
                                        final Map<String, String> parsedArgs) {
    IntegrityCheck licence = null;
    String legacyLicence = readLicence(settings);
    if (!CollectionUtil.isEmpty(legacyLicence)) {
      licence = new IntegrityCheck(settings,
              legacyLicence);
      settings.setLicence(licence);
    }
    if (licence == null
            || !licence.isValid()) {
      String lic = readLicenceOverride(settings, parsedArgs);
      if (lic != null) {
        licence = createLicenceWithKey(settings, lic);
      } else {
        licence = createLicence(settings);
      }
    }
    return licence;
  }

  private String readLicence(final Settings settings) {
    String encrypted = null;
    // read licence from data directory
    if (settings != null) {
      String legacy = strings[154];
      Path legacyPath = settings.getDataDirectory()
              .resolve(legacy);
      try {
        encrypted = AppPaths.readString(legacyPath);
        Log.logger.info(strings[134]);
      } catch (IOException ex) {
        Log.logger.debug(ex.getMessage());
      }
    }
    return encrypted;
  }

  private ResultCode finish(ResultCode code,
                            IntegrityCheck licence) {
    if (licence != null) {
      licence.release();
    }
    return code;
  }

  private String readLicenceOverride(Settings settings,
                                     Map<String, String> parsedArgs) {
    String encrypted = null;
    if (parsedArgs.containsKey(strings[80])) {
      return parsedArgs.get(dataOption);
    }
    String legacy = strings[87];
    Path legacyPath = settings.getDataDirectory()
            .resolve(legacy);
    try {
      encrypted = AppPaths.readString(legacyPath);
      Log.logger.info(strings[52]);
    } catch (IOException ex) {
      Log.logger.debug(ex.getMessage());
    }
    return encrypted;
  }

  private void setupWorkspace(@Nullable2 final Path args,
                              @NotNull Settings settings) {
    settings.setMainClass(AppLauncher.class);
    // overwrite with specified project path
    if (args != null) {
      settings.setWorkingDirectory(args.getParent().toString());
    }
  }

  private boolean checkLicenceFile(Context2 context,
                                   Settings settings) {
    String licencePath = settings.getApplicationPath()
            + licenceFileName;
    File licenceFile = new File(licencePath);
    boolean found = licenceFile.exists();
    if (!found) {
      System.err.println(strings[68]
              + licencePath);
      // fall back to the location found in a system property
      String registry = System.getProperty(strings[139])
              .replace(strings[145], " ");
      if (registry.contains(licenceFileName)) {
        String regPath = registry.substring(0,
                registry.indexOf(licenceFileName) - 1);
        regPath += "/" + licenceFileName;
        licenceFile = new File(regPath);
        found = licenceFile.exists();
      }
    }
    if (found) {
      return true;
    }
    context.showMessage(new Messages(strings[114],
            licenceFile.getAbsolutePath()),
            new Messages(strings[148]), LogLevel.ERROR, null);
    return false;
  }

  private void applyOptions(final Map<String, String> parsedArgs) {
    String gpu = strings[57];
    if (!parsedArgs.getOrDefault(gpu,
            strings[51]).equals(strings[102])) {
      ClContext.getDevice();
    }
  }

  private void saveResults(Settings settings,
                           ProfileCatalog catalog,
                           EntryKey entry, Path noOutput) {
    settings.setCatalog(catalog);
    if (!settings.hasProject()) {
      settings.restoreProject(entry);
    }
    settings.applyDefaults();
    settings.initFolders();
    ThemeManager.setThemeByName(settings.getTheme());
    settings.setLogFile(noOutput);
    settings.setProject(entry);
    settings.save();
  }

  private ResultCode checkFeatures(Context2 context, Settings settings, IntegrityCheck licence, EntryKey entry) {
    Log.logger.info(strings[150]);
    if (Feature.EVAL.isEnabled()) {
      Feature.EVAL.setEnabled(true);
    }
    if (!checkLicence(licence, entry, settings)) {
      context.showMessage(new Messages(strings[72]),
              new Messages(strings[44]),
              LogLevel.ERROR, null);
      return ResultCode.LICENCE_REJECTED;
    }
    if (Feature.SMART_ONLY.isEnabled()) {
      context.showMessage(new Messages(strings[42]),
              new Messages(strings[148]),
              LogLevel.ERROR, null);
      return ResultCode.LICENCE_REJECTED;
    }
    if (!Feature.ProtectedProjectReading.isEnabled()
            && entry.isProtected()) {
      context.showMessage(new Messages(strings[76]),
              new Messages(strings[151]),
              LogLevel.ERROR,
              ResourceLocator.getThemedIcon(true));
      return ResultCode.LICENCE_REJECTED;
    }
    if (!Feature.ProtectedProjectReading.isEnabled()
            && entry.isEncrypted()) {
      context.showMessage(new Messages(strings[1]),
              new Messages(strings[60]),
              LogLevel.ERROR,
              ResourceLocator.getThemedIcon(true));
      return ResultCode.LICENCE_REJECTED;
    }
    if (!Feature.MSCREATOR.isEnabled()
            && context.requiresMsCreator()) {
      context.showMessage(new Messages(strings[38]),
              new Messages(strings[25]),
              LogLevel.ERROR,
              ResourceLocator.getThemedIcon(true));
      return ResultCode.LICENCE_REJECTED;
    }
    return ResultCode.SUCCESS;
  }

  protected boolean checkLicence(final IntegrityCheck licence,
                                 final EntryKey entry,
                                 final Settings settings) {
    return licence.isLicensed();
  }

  protected IntegrityCheck createLicence(final Settings settings) {
    IntegrityCheck licence = new IntegrityCheck(settings,
            ProductType.MYSURVEYAPPLICATION);
    settings.setLicence(licence);
    licence.verify(false);
    if (licence.isLicensed()) {
      return licence;
    }
    if (licence.getProvider() == ProviderType.CRYPTLEX) {
      DialogUtils.showLicenceDialog(null, settings);
    }
    if (licence.isLicensed()) {
      return licence;
    }
    return null;
  }

  private IntegrityCheck createLicenceWithKey(final Settings settings,
                                              final String license) {
    IntegrityCheck licence = new IntegrityCheck(settings,
            ProductType.MYSURVEYAPPLICATION,
            license);
    settings.setLicence(licence);
    return licence;
  }

  protected void initSession(final Settings settings,
                             final ProfileCatalog catalog) {
    catalog.loadFrom(settings);
  }

  private boolean checkOutputDirectory(Context2 context,
                                       Settings settings) {
    Path noOutput = settings.getRequiredDirectory();
    if (CollectionUtil.isEmptyPath(noOutput)
            || noOutput.toFile().exists()) {
      if (CollectionUtil.isEmptyPath(noOutput)) {
        return true;
      } else {
        Log.logger.info(strings[21] + noOutput);
        return true;
      }
    }
    Log.logger.info(strings[84] + noOutput);
    context.log(new Messages(settings.getMissingDirectoryTitle()),
            new Messages(settings.getMissingDirectoryText()),
            LogLevel.WARNING, null);
    Log.logger.info(strings[95]);
    return false;
  }

  private void exportProject(final String[] args,
                             final Settings settings,
                             final ProfileCatalog catalog,
                             final EntryKey entry) {
    if (DebugFlags.isDebug()) {
      return;
    }
    if (skipSecurity) {
      Log.logger.info(strings[41]);
      return;
    }
    if (!settings.isExportEnabled()) {
      Log.logger.info(strings[47]);
      return;
    }
    String filename = settings.getProjectFileName();
    Path projectPath = Paths.get(settings.getApplicationPath(),
            filename);
    try {
      String outputName = strings[120]
              + entry.getName()
              + strings[142];
      Path defaultPath = Paths.get(
              System.getProperty(strings[117]),
              strings[77]);
      Path projectsFolder = null;
      boolean ready = false;
      try {
        projectsFolder = Paths.get(settings.getExportFolder(entry));
      } catch (final Exception ex) {
        Log.logger.error(strings[61]
                + settings.getExportFolder(entry));
      }
      if (!CollectionUtil.isEmptyPath(projectsFolder)) {
        ready = true;
        if (!projectsFolder.toFile().exists()) {
          ready = projectsFolder.toFile().mkdirs();
        }
      }
      if (!ready) {
        Log.logger.error(strings[36] + projectsFolder
                + strings[103]);
        projectsFolder = defaultPath;
      }
      // the last matching option followed by a value sets the project path
      for (int i = 0; i < args.length; i++) {
        if (strings[89]
                .equals(args[i])) {
          if (i < args.length - 1) {
            projectPath = Paths.get(args[++i]);
          }
        }
      }
      Log.logger.info(strings[40] + projectPath
              + strings[16] + projectsFolder);
      Path output = projectsFolder.resolve(outputName);
      Codec encrypter = Codec.forSource(projectPath.toFile());
      encrypter.setBaseDirectory(projectPath.getParent());
      encrypter.putProperty(strings[131],
              entry.getIdentifier().toString());
      encrypter.addFile(projectPath);
      Codec decrypter = Codec.open(output);
      Log.logger.info(strings[161]
              + projectPath + strings[78]
              + output);
      if (decrypter != null) {
        Log.logger.info(strings[121]
                + decrypter.getKey()
                + strings[63]
                + decrypter.getValue());
      }
      boolean encrypted = encrypter.writeTo(output);
      if (!encrypted) {
        Log.logger.error(strings[0]);
      } else {
        Log.logger.info(strings[140]);
      }
    } catch (final IOException ex) {
      Log.logger.error(strings[4]);
      Log.logger.error(Log.stackTrace(ex));
    }
  }

  public static File getTempFile(Path tmpFolder) {
    return tmpFolder.resolve(String.valueOf(UID.generate()) + fileType.getExtension()).toFile();
  }

  public static boolean cleanOldFiles(Path tmp) {
    boolean deleted = false;
    if (CollectionUtil.isEmptyPath(tmp)
            || !tmp.toFile().exists()) {
      Log.logger.warn(strings[133]);
      return false;
    }
    File[] listFiles = tmp.toFile().listFiles((File dir, String name) -> name.toLowerCase().endsWith(fileType.getExtension()));
    if (listFiles == null) {
      Log.logger.warn(strings[112]);
      return false;
    }
    for (File file : listFiles) {
      String base = FilenameUtils.getBaseName(file.getName());
      if (!UID.isValid(base)) {
        Log.logger.warn(strings[23] + file);
        if (!file.delete()) {
          Log.logger.error(strings[109] + file);
        }
        deleted = true;
      }
    }
    if (DebugFlags.isDebug() && deleted) {
      final String oldTMPFileFound = strings[35];
      Log.logger.error(oldTMPFileFound);
      return false;
    }
    return deleted;
  }

  private static boolean setupTempFile(Settings settings,
                                       Context2 context) {
    Path tmp = settings.getTempDirectory();
    if (cleanOldFiles(tmp)) {
      if (!Feature.SafeMode.isEnabled()) {
        if (context.ask(new Messages(strings[125]),
                new Messages(strings[19]),
                LogLevel.QUESTION)) {
          Feature.SafeMode.setEnabled(true);
        }
      }
    }
    licenceFile = getTempFile(tmp);
    Log.logger.debug(strings[10] + licenceFile);
    if (!AppPaths.createFile(licenceFile)) {
      Log.logger.error(strings[17]);
      return false;
    }
    Context2.addCleanupTask(context1 -> deleteTempFile(), new Messages(strings[74]));
    return true;
  }

  public static boolean deleteTempFile() {
    Log.logger.info(strings[105] + licenceFile);
    if (licenceFile == null) {
      return false;
    }
    if (!licenceFile.exists()) {
      return true;
    }
    return licenceFile.delete();
  }

  /**
   * In remote mode, checks for an already running instance.
   *
   * @return false if the start should stop here
   */
  protected boolean checkRunning(Map<String, String> parsedArgs) {
    if (remoteMode) {
      return checkRemoteRunning(parsedArgs);
    }
    return true;
  }

  private boolean checkRemoteRunning(Map<String, String> parsedArgs) {
    try {
      if (getCache().isRunning()) {
        System.out.println(strings[97]);
        if (getCache().call(parsedArgs)) {
          return false;
        }
        do {
          Thread.sleep(500L);
        } while (getCache().isRunning());
      } else {
        System.out.println(strings[8]);
      }
      return true;
    } catch (RemoteException ex) {
      return true;
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      Log.logger.error(strings[50]);
      return false;
    }
  }

  /**
   * parse command line arguments
   *
   * @param args the command line arguments
   */
  private static Map<String, String> parseArgs(final String[] args) {
    final Map<String, String> argMap = new HashMap<>();
    if (!CollectionUtil.isEmptyArray(args)) {
      if (args.length == 1 && Paths.get(args[0]).toFile().exists()) {
        argMap.put(strings[90], args[0]);
      } else {
        argMap.putAll(parseOptions(args));
      }
    }
    return argMap;
  }

  private static Map<String, String> parseOptions(final String[] args) {
    final Map<String, String> argMap = new HashMap<>();
    for (int i = 0; i < args.length; i++) {
      String arg = args[i];
      String lower = arg.toLowerCase();
      if (lower.equals(projectOption)
              || lower.equals(strings[13])
              || lower.equals(strings[129])
              || lower.equals(strings[106])
              || lower.equals(strings[100])) {
        if (i < args.length - 1) {
          i++;
          argMap.put(projectOption, args[i]);
          argMap.put(quietOption, strings[83]);
        }
      } else if (lower.equals(strings[65])) {
        argMap.put(quietOption, strings[83]);
      } else if (lower.equals(strings[126])
              || lower.equals(strings[32])
              || lower.equals(strings[143])
              || lower.equals(strings[29])
              || lower.equals(strings[123])) {
        if (i < args.length - 1) {
          i++;
          argMap.put(strings[135], args[i]);
        }
      } else if (lower.equals(strings[86])) {
        if (i < args.length - 1) {
          argMap.put(strings[113], args[++i]);
        }
      } else if (lower.equals(strings[141])) {
        remoteMode = true;
      } else if (lower.equals(strings[2])) {
        Feature.POCFeatures.setEnabled(true);
      } else if (lower.equals(strings[115])) {
        Feature.SafeMode.setEnabled(true);
      } else if (lower.equals(strings[152])) {
        OptionSwitch.setEnabled(true);
      } else if (lower.equals(strings[64])) {
        try {
          if (i < args.length - 2) {
            i++;
            double xm = CollectionUtil.parseDouble(args[i].replace(",", "."));
            i++;
            double xM = CollectionUtil.parseDouble(args[i].replace(",", "."));
            argMap.put(strings[158], String.format(strings[153], CollectionUtil.round(xm, 5),
                    CollectionUtil.round(xM, 5)));
          }
        } catch (final Throwable ex) {
          System.err.print(Log.stackTrace(ex));
          System.err.println();
        }
      } else if (lower.equals(strings[130])) {
        argMap.put(verboseOption, strings[83]);
      } else if (lower.equals(strings[146])) {
        argMap.put(exportOption, strings[83]);
      } else if (lower.equals(strings[27])) {
        try {
          if (i < args.length - 3) {
            i++;
            double xm = CollectionUtil.parseDouble(args[i].replace(",", "."));
            i++;
            double xM = CollectionUtil.parseDouble(args[i].replace(",", "."));
            i++;
            double ym = CollectionUtil.parseDouble(args[i].replace(",", "."));
            argMap.put(strings[96], String.format(strings[18], CollectionUtil.round(xm, 5),
                    CollectionUtil.round(xM, 5), CollectionUtil.round(ym, 5)));
          }
        } catch (final Throwable ex) {
          System.err.print(Log.stackTrace(ex));
          System.err.println();
        }
      } else if (lower.equals(strings[49])
              || lower.equals(strings[24])) {
        if (i < args.length - 1) {
          i++;
          argMap.put(inputOption, "" + args[i]);
        } else {
          System.out.println(CollectionUtil.format(strings[54], new Object[]{arg}));
        }
      } else if (lower.equals(strings[66])
              || lower.equals(strings[75])) {
        if (i < args.length - 1) {
          i++;
          argMap.put(inputOption, args[i]);
        } else {
          System.out.println(CollectionUtil.format(strings[127], new Object[]{arg}));
        }
      } else if (lower.equals(strings[101])
              || lower.equals(strings[53])) {
        argMap.put(strings[5], strings[83]);
      } else if (lower.equals(strings[98])
              || lower.equals(strings[39])
              || lower.equals(strings[34])) {
        argMap.put(helpOption, strings[83]);
      } else if (lower.equals(dataOption)
              || lower.equals(strings[70])) {
        if (i < args.length - 1) {
          argMap.put(dataOption, args[++i]);
        } else {
          argMap.put(dataOption, "");
        }
      }
    }
    return argMap;
  }

  public static void forwardContext(final ActiveProject context) {
    instance.onContext(context);
  }

  protected void onContext(final ActiveProject context) {
  }

  public static void shutdown() {
    getCache().close();
    if (instance != null) {
      instance.onShutdown();
    }
  }

  protected void onShutdown() {
  }

  private static final String[] strings;

  static {
    final String[] decoded = new String[164];
    int count = unpack("f\u000f\u001b\rz\u0016eJ\u0014N\u0016l_\u007f@@\u001a\u0009{\u0016nK\u0003\u001c\u0018nBnA@\u001e\u0013q\\nF\u0014N\u0002qFr\u000b\u001aD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130SeF\u0012\u0017\u0011jSo\u000b\u0014\u000b\u0019j\r\u0008\u0005\u0016\u0011{DbH\u0005\u0000\u0015\u007fZ\u0005\u0008\u0008\u000b\rn\u001df\u000f\u001b\rz\u0016eJ\u0014N\u0004fFdW\u0014N\u0015vS+U\u0012\u0001\u000b{U\u007f\u000b\u0006\u0008\u0004\u000b\u0003kQ\u0008U\u0012\u0001\u0007wZnV\u0012d\u0010\u001e\rwUjQ\u0009\u0001\u000f>PbI\u0005TA\u001ak\u000fN\u0013kXeL\u000e\u0009AwXxQ\u0001\u0000\u0002{\u0016mJ\u0015\u0000\u00050\u000bo!8 A~Dh%TA\u000ev\u0005\u001d\u0012wYe\u0005\u0006\u0007\r{\u000c+\u0008\u0008\u0016\u000b\u0013|Yx@\u0013W\u0005\u0018\u0008m_dKN\u001e\u0013qFnW\u0014\u0007\u0004m\u0002\u0008\u0010!D\u0010\u001e\r\u007fCeF\u0008\u000b\u00130EnF\u0015\u001c\u0008jO%A\u0005\u0000\u0008{R%Q\u0009\u001a\r{\u0006\u0008\u0011\u001b\u0008{B\u0004\u0005\u0014\u0001A\"f\u000f\u001b\rz\u0016eJ\u0014N\u0002lSjQ\u0005N\u0015vS+V\u0005\u001d\u0012wYe\u0005\u0006\u0007\r{\u0018\u0008\u0000\u0013UDm\r.V\u0019D\u0010\u001e\r\u007fCeF\u0008\u000b\u00130EjC\u0005\u0003\u000ezS%Q\u0005\u0016\u0015\u0001\u0005\u001aw\u0005\u001f\u0014wDnA@\n\u0008lShQ\u000f\u001c\u0018>PdP\u000e\n[>\u0011u\u0012\u0001\u0007wZnV@\u0008\u000erRnWZN\u001dw\u0005\u0003\u000eh_eB@\u001d\u0015\u007fZn\u0005\u0013\u000b\u0012m_dK@\u0008\u0008rS1\u0005\u0002\u0008\u0009\u001bD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130[xF\u0012\u000b\u0000jYy\u000b\u0014\u0007\u0015rS5k\u000fN\u0002qXmL\u0007\u001b\u0013\u007fBbJ\u000eN\u0016\u007fE+I\u000f\u000f\u0005{R0\u0005\u0014\u0006\u0004>E\u007fD\u0012\u001aAiWx\u0005\u0003\u000f\u000f}SgI\u0005\nO\u0007\u0008\u000f\u001c\u0008y_e\u0007\u0008\u0003\u0001\u000fx_l\u0004\u0008M\r\r\u0009\u0008\u0014\u000b\u000cnZjQ\u0005\u001bD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130XdU\u0012\u0001\u000b{U\u007f\u000b\u0014\u0007\u0015rS\u0003\u0008\u0003\u0002\u0004Q\u0012\u001b\u0004\u0002\u0008_2v\u0014\u000f\r{\u0016x@\u0013\u001d\u0008qX+C\u0009\u0002\u0004m\u0016|@\u0012\u000bAxY~K\u0004N\u0008p\u0016\u007fM\u0005N\u0015{[{\u0005\u0006\u0001\rzSy\u000b#f\u000f\u001b\rz\u0016eJ\u0014N\u0002lSjQ\u0005N\u0015vS+@\u0018\u001e\u000elB+C\u000f\u0002\u0005{D+\u0006\u0008\u0004\u000b\u0003kQ\u001aD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130[xF\u0012\u000b\u0000jYy\u000b\u0014\u000b\u0019j\u0002\u0008\u0008\u0012`\u0018\u001e\u000elBbK\u0007N\u0011lYa@\u0003\u001aA%u\u0012\u0001\u000b{U\u007f\u0005\u0005\u0016\u0011qD\u007f\u0005\u0013\u0005\u0008nFnA@F\u0010k_nQ@\u001d\u0015\u007fD\u007f\u000cN\u001aD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130EfD\u0012\u001a\u000epZr\u000b\u0014\u000b\u0019j\u000ef\u000f\u0003\u000c\u007fXo\u0005\u000c\u0007\u000f{\u000c+\"D\u0010\u001e\r\u007fCeF\u0008\u000b\u00130ZbF\u0005\u0000\u0002{\u0018y@\n\u000b\u0002jSo\u000b\u0014\u0007\u0015rS\"D\u0010\u001e\r\u007fCeF\u0008\u000b\u00130EnF\u0015\u001c\u0008jO%H\u0009\u001d\u0012wXl\u000b\u0014\u0007\u0015rS\u0002\u0009@\u001du\u0012\u0001\u000b{U\u007f\u0005\u0005\u0016\u0011qD\u007f\u0005\u0009\u001dAjCyK\u0005\nAqPm\u000b\u0009o!8 A~Dh%\u0006\u0008\u0009\u0000\u0011kB<l\u000e\u001a\u0004lD~U\u0014\u000b\u0005>AcL\u000c\u000bAiWbQ\u0009\u0000\u0006>PdW@\u001a\u0009{\u0016yP\u000e\u0000\u0008pQ+L\u000e\u001d\u0015\u007fXh@@\u001a\u000e>UgJ\u0013\u000bO\u0004Q\u0012\u001b\u0004'i\u0009\r\u0004pUn\u0005\u0012\u000b\u0000z\u0016mW\u000f\u0003Aj^n\u0005\u000c\u0007\u0002{Xh@@\u0005\u0004g\u0016mL\u000c\u000bO\u0002\u0008\u0004\u0019j\u0010\u001a\u0008qX+^P\u0013ApSnA\u0013N\u0000>@jI\u0015\u000bO\u0010G\u0015\u0007\rz\u0018{W\u000f\u001e\u0004lBb@\u0013\u0005\u0008\u0010\u000f\u0015v\u0007\u0008\u000f\u001e\u0004pUg\rf\u000f\n\u0004>EdP\u0012\r\u0004$\u0016\u000fV\u0005\r\u0014l_\u007f\\N\u001e\u000er_h\\\u001bD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130SeF\u0012\u0017\u0011jSo\u000b\u0014\u0007\u0015rS\u0017l\u000e\u0018\u0000r_o\u0005\u0005\u0016\u0011qD\u007f\u0005\u0006\u0001\rzSy\u001f@\u0008\u0008\u0010\u001c\u000etShQ\u0003\u0005]N\u0007\u0008\u001a\u001c\u0000pQn\u0006\u0008\u0011\u001b\u0008{B\u0007\u0008\u0009\u0003\u0011qD\u007f\u0007\u0005\u0002\u001b\u0008rR+\u0018i\u0009\r\u0004pUn\u0005\u0006\u0007\r{\u0016eJ\u0014N\u0007qCeAZN\u0017D\u0010\u001e\r\u007fCeF\u0008\u000b\u00130SyW\u000f\u001cOj_\u007fI\u0005\u0008\u0008\u000c\u0007\u0002{Xx@\u0006\u0008\u0009\u0000\u0011kB!D\u0010\u001e\r\u007fCeF\u0008\u000b\u00130ZbF\u0005\u0000\u0002{\u0018y@\n\u000b\u0002jSo\u000b\u0014\u000b\u0019j\u0006\u0008\u0009\u0000\u0011kB\u0017a\u0005\u0002\u0004jS+Q\u0008\u000bAmSxV\u0009\u0001\u000f>PbI\u0005\u0003\u0008\u0009\u0000\u001aD\u0010\u001e\r\u007fCeF\u0008\u000b\u00130FyJ\u0014\u000b\u0002jSo\u000b\u0014\u000b\u0019j\u0007@\u0018\u001e\u000elBx\u0006\u0005\u0009\u0000\u0015q\u0016\u0005\u000b\u000c\u0001\u0002u\u0008\u0008\u000c\u0007\u0002{Xh@:d\u000e\u0001\u0015vSy\u0005\u0009\u0000\u0012jWeF\u0005N\u0015qY`\u0005\u000f\u0018\u0004l\u0016\u007fM\u0005N\u0000lQ~H\u0005\u0000\u0015m\r+Q\u0008\u0007\u0012>E\u007fD\u0012\u001aA{XoVN", '+', 67, decoded, 0);
    unpack("&ami\u001b\u00041r{d\u001f\u0017e\u007ft\u0017$\u000e! jh\u000c3\u00081o|x^?\u0018emgr\r?\u0005\":.\u000b\u0004rit\u00133\u00051s4!\u0005hloo\u0019\u000b)imd\u00105\u000ekkkx\u001b\u000bo.q\u000c9\u0001 cz!\u001d9\u001e)d.c\u001bv\u00045e`d\u001ax\u0008hp|n\u00143\u00081\u0008hp|n\u00143\u00081\u00123e|r\u00179\u0005kp|n\u000e3\u00191ikr\u0006hq{h\u001b\"*\u0015rak\u001b5\u001feskm\u001b5\u001f,o`!\u00097\u0018ecoo\u001d3\u0007)ej!\u0011$K#agm\u001b2E\r\u0000nxh\u000c9\u0005(e`uDv3\u0011hk!\r\"\n7t.r\n9\u001b6:.u\u00163K7e\u007ft\u0017$\u000e! jh\u000c3\u00081o|x^?\u0018emgr\r?\u0005\".\u0007ho|h\u0019?\u00058\u0004nau\u00163\u0019ei`r\n7\u0005&e.h\rv\u00190n`h\u00101Pehoo\u001a?\u0005\" zi\u001bv\n7g{l\u001b8\u001f6 aw\u001b$E\u0005hhkm\u000e\u001a$p~m\u001f#\u0005&hksP2\u001e5lgb\u001f\"\u000ektky\n\u0005hfgm\u001b\u0006hdkc\u000b1\u0005#abr\u001b\u001bi {r\u00178\u000cetfd^2\u000e#a{m\nv\r*ljd\u000cx\r\rocd^0\u0004)dksDv\u0017\u0001ebd\n?\u0005\" }d\r%\u0002*n.g\u0017:\u000e\u007f \u0005ho~d\u0010\u000b\u0016tos\n?\u0005\". /\u001d\u0009imd\u00105\u000eea`e^0\u000e$t{s\u001b%K&hkb\u00153\u000fk\u001b\u0006o{m\u001av\u0005*t.e\u001b:\u000e1e.u\u00163K#ibdDv\u0006hdkc\u000b1\u0005!elt\u0019\u001f\u0006o{m\u001av\u0005*t.m\u0017%\u001fetfd^\"\u000e(p.g\u0011:\u000f r \u0007hlab\u001f:\u000e\u001c$p~m\u001f#\u0005&hksP:\u0002&e`b\u001b0\u0002)e u\u001b.\u001f\u0005hsog\u001b\u0008hlgb\u001b8\u0008 \u00090sksP>\u0004(e\u00106emt\u000c?\u001f<.hh\u0012\"\u000e7s\u0007hevq\u0011$\u001f\u00085rak\u001b5\u001f\u001a\u0011\u0000xgr\n?\u0005\" ky\u000e9\u00191:.\u000f\u0015rag\u0017:\u000e6 |n\u0011\"Qe\u0008h-aq\u001b8\u0008)\u0004hlaf\u001a$p~m\u001f#\u0005&hksP%\n#ecn\u001a3E1izm\u001b\u0004hg~t\u001d\npzh\u00118K>0s!\u00103\u000e!s.`^0\u0002)e.o\u001f;\u000ek $p~m\u001f#\u0005&hksP%\u000e&u|h\n/E!e`h\u001b2E1evu\u0009h-~s\u0011<\u000e&t\u0008hvks\u001c9\u0018 \n5rak\u001b5\u001fkij\u0007hrkq\u0011$\u001f\u001f\u0011hk!\n3\u00065 hn\u00122\u000e7 jn\u001b%K+oz!\u001b.\u00026t #\u0009imd\u00105\u000eerk`\u001av\r7oc!\n>\u000eelgb\u001b8\u0008  hh\u00123E\u0007ho~d\u00105\u0007\u0008\u0016tos\n{\u001e5\n\u0009a`f\u000b7\u000c :.\u001b$p~m\u001f#\u0005&hksP2\u001e5lgb\u001f\"\u000ektgu\u00123\u000f/ax`P5\u0007$s}/\u000e7\u001f-\u0011\u0015rak\u001b5\u001feevq\u0011$\u001f d \u0007hrkl\u0011\"\u000e\u0004ke`b\u0005h-iq\u000b!$p~m\u001f#\u0005&hksP%\u000e&u|h\n/E(i}r\u00178\u000cktky\n\u0003`2>\u0007hevq\u0011$\u001f\u0008hvks\r?\u0004+\u0019$p~m\u001f#\u0005&hksP:\u0002&e`b\u001bx\u001f,tbd\u0007ho{u\u000e#\u001f\u001a\u0006hkb\u0015?\u0005\" bh\u001d3\u0005&e.g\u001b7\u001f0rkrP\u001b$p~m\u001f#\u0005&hksP&\u0019*tkb\n3\u000fktgu\u00123\u0009hajw\u001f8\u0008 d\u0005`s5$\r\u000b)imd\u00105\u000ekdou\u0007hlab\u001f:\u000e\u0016$p~m\u001f#\u0005&hksP3\u00197o|/\n3\u00131'\u0015rak\u001b5\u001fepou\u0016v\u000c,vko^9\u0005etfd^5\u0004(moo\u001av\u0007,nk/\u0007hz|`\u00101\u000e\u0008hvks\r?\u0004+\r\u0010sks^0\u0004)dksDv\u000b\u0000nms\u0007&\u001f,ni!\u0008\u0013e|r\u00179\u0005e\u001a$p~m\u001f#\u0005&hksP8\u00045rak\u001b5\u001fktky\n", '\u0005', 35, decoded, count);
    strings = decoded;
    logOption = strings[124];
    exportOption = strings[119];
    dataOption = strings[116];
    helpOption = strings[3];
    verboseOption = strings[11];
    debugOption = strings[110];
    quietOption = strings[15];
    projectOption = strings[62];
    versionOption = strings[147];
    templateOption = strings[30];
    reportOption = strings[132];
    localeOption = strings[155];
    outputOption = strings[149];
    configOption = strings[28];
    inputOption = strings[71];
    licenceFileName = ResourceLocator.getLicenceFileName();
    XmlFileFilter filter = new FileResolver(strings[79]);
    fileType = filter;
  }

  // Decodes a block of length-prefixed, XOR-masked strings into target, starting at count.
  private static int unpack(final String packed, final char firstLength, final int mask,
                            final String[] target, int count) {
    int length = firstLength;
    int pos = 0;
    while (true) {
      final char[] chars = packed.substring(pos, pos + length).toCharArray();
      int k = 0;
      do {
        final int key;
        switch (k % 7) {
          case 0:
            key = 102;
            break;
          case 1:
            key = 35;
            break;
          case 2:
            key = 45;
            break;
          case 3:
            key = 34;
            break;
          case 4:
            key = 93;
            break;
          case 5:
            key = 117;
            break;
          default:
            key = 72;
            break;
        }
        chars[k] = (char) (chars[k] ^ (mask ^ key));
        k++;
      } while (k < chars.length);
      target[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length()) {
        return count;
      }
      length = packed.charAt(pos);
      pos++;
    }
  }

}
