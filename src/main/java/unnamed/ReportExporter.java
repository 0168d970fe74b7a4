package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import app.cache.BaseCache;
import app.cache.PackageType;
import app.cache.StringKey;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

public class ReportExporter {
    private static final String[] strings;

    // Decodes the string table used by this class.
    static {
        String[] newObj = new String[23];
        int i = 0;

        String str = "Zy])u`$U\u007fH\u0002\r\"\u000eZyG)ow#OfP\"hz1\u0003\u0001/\u0015\u0009ZyB%xs$\\\u007f,ujPlzh>L\"A%hk)\u0001mGlho)\u0001q@>jb5\u0001fT8y'%R\"X%ot%Oe3ujPlnb<NpAlhb!QnT8y'$@q\u0015*ub Eq\u00158tf8\u0001uP>y'\"Nv\u0015*uk Df\u0010UgX<pf8Dq\u001a>yw#Sv\u0018bc[\"sslVp\\8y'8Ig\u0015>yw#Sv\u0015(ujPlnb?Qm[(yi8\u0006q\u0015\"}j)\u0001mGl\u007fh(D\"\\?<j%Rq\\\"{\u000bZy\\!}`)\u0004fH1\u0006HoT+yt\u0008RkA)2w\"F\nsgE#nslNd\u0015\u0008QnT\"2w\"F\u000fbmE%ycl\u0004q\u00158s'iR";
        int length = str.length();
        int chunkLength = 10;
        int key = 42;
        boolean lastPart = false;
        int n = -1;
        while (true) {
            n++;
            char[] charArray = str.substring(n, n + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 40;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 102;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 45;
                        break;
                    default:
                        mask = 102;
                        break;
                }
                charArray[j] = (char) (charArray[j] ^ (key ^ mask));
                j++;
            } while (j < charArray.length);
            newObj[i++] = new String(charArray).intern();
            n += chunkLength;
            if (n < length) {
                chunkLength = str.charAt(n);
                continue;
            }
            if (lastPart) {
                break;
            }
            str = "~|\u0004/hf2Bg\u0004)h{-\\rP8-p2E}@}lb}\u0008\\|C2#f3W\u0006BvT2\u007fb\u0009KhP4yz8Mn\u000f}zW.dx:\u0010zI<jsg\u0010\u000cBvT2\u007fbsDzP1h\u0006BvT2\u007fb";
            length = str.length();
            chunkLength = 28;
            key = 59;
            n = -1;
            lastPart = true;
        }
        strings = newObj;
    }

    @NotNull
    protected final Session session;
    public Path inputDir = Paths.get(strings[12]);
    public Path cacheDir = Paths.get(strings[17]);
    public Path assetDir = Paths.get(strings[14]);
    public Path resolveAssetDir() {
        return baseDir.resolve(assetDir);
    }

    public Path resolveCacheDir() {
        return baseDir.resolve(cacheDir);
    }

    public Path resolveInputDir() {
        return baseDir.resolve(inputDir);
    }
    public String formTitle;
    public Path inputFile;
    public Path imageDirPath;
    public Path assetDirPath;
    public static final String appPackagePath = strings[7] + FileFormat.REPORT.getExtension();
    public static final String outputFileName = strings[22] + FileFormat.REPORT.getExtension();
    public static final Messages template = new Messages(strings[21]);
    private Path workDir;
    private Path baseDir;
    public String respondentName;
    public String respondentCode;
    public ReportExporter(@NotNull Session session) {
        this.session = Objects.requireNonNull(session);
        this.workDir = session.getDirectory().resolve(strings[18]);
        baseDir = workDir.resolve(strings[11]);
        loadFields();
    }
    private void loadFields() {
        formTitle = template.toString();
        inputFile = resolveInputDir();
        imageDirPath = resolveCacheDir();
        assetDirPath = resolveAssetDir();
        respondentName = session.getRespondentName();
        respondentCode = session.getRespondentCode();
    }

    protected boolean export() {
        ProgressListener taskProgress = ProgressListeners.create(strings[13] + session.getName());
        Path appPackagePathJoin = Paths.get(appPackagePath);
        String template = BaseCache.registry.load(StringKey.of(PackageType.APP_PACKAGE, appPackagePathJoin)).getText();
        if (template == null) {
            Log.logger.error(strings[16] + appPackagePathJoin);
            return false;
        }
        String finalHtml = embedImage(taskProgress, template,imageDirPath, 0, new Dimension(0,70));
        finalHtml = finalHtml.replace(strings[2], respondentName + strings[3] + respondentCode);
        if (respondentName.isEmpty() || respondentCode.isEmpty()) {
            taskProgress.warn(strings[9]);
        }
        String surveyDate = Numbers.format(session.get(SessionKey.DATE_SURVEY));
        if (formTitle.isEmpty() || surveyDate.isEmpty()) {
            taskProgress.warn(strings[5]);
        }
        finalHtml = finalHtml.replace(strings[19], formTitle + strings[1] + surveyDate);
        finalHtml = embedImage(taskProgress, finalHtml, inputFile, 3, new Dimension(0,70));
        finalHtml = embedImage(taskProgress, finalHtml, assetDirPath, 4, new Dimension(1200,0));
        if (finalHtml.contains("{{") || finalHtml.contains("}}")) {
            taskProgress.fail(strings[6]);
            return false;
        }
        Path file = workDir.resolve(outputFileName);
        try (PrintStream ps = new PrintStream(new FileOutputStream(file.toFile()))) {
            ps.print(finalHtml);
        } catch (FileNotFoundException e) {
            Log.logger.error(Log.describe(e));
            taskProgress.error(strings[8] + file);
            return false;
        }
        taskProgress.accept(100f,null);
        taskProgress.finish();
        refreshView();
        return true;
    }

    private void refreshView(){
        Context2 context = Context2.current();
        if(context != null){
            context.getView().repaint();
        }
    }

    /**
     * Copies the image at the given path into the base directory, scaled to {@code size} if given,
     * and puts its file name into the html; for position 4 its width and height as well.
     */
    public String embedImage(ProgressListener taskProgress, String finalHtml, Object imagePathS, int pon,@Nullable Dimension size) {
        if (imagePathS instanceof Path) {
            Path imagePath = (Path) imagePathS;
            Dimension d;
            File file = imagePath.toFile();
            String filename = file.getName();
            if (file.exists()) {
                BufferedImage image = ImageWriter.read(file);
                if(size != null) image = ImageWriter.scale(image, size);
                Path newFilePath = baseDir.resolve(filename);
                File tempFileS = newFilePath.toFile();
                ImageWriter.write(image, tempFileS);
                taskProgress.info(String.format(strings[15], file, tempFileS.toString()));
                d = new Dimension(image.getWidth(), image.getHeight());
            } else {
                taskProgress.warn(strings[20] + file);
                d = new Dimension(70, 70);
            }
                finalHtml = finalHtml.replace(String.format(strings[10], pon), filename);
                if (pon == 4) {
                    finalHtml = finalHtml.replace(strings[4], Integer.toString(d.width));
                    finalHtml = finalHtml.replace(strings[0], Integer.toString(d.height));
                }
        }
        return finalHtml;
    }

}
