package unnamed;

import cadex.LicenseManager;
import cadex.ModelData_Model;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FilenameUtils;

public class ModelExporter extends BaseLoader {
   
    private static boolean licensed = false;
    
    public static synchronized boolean loadNativeLibraries() {
        boolean nativesLoaded = false;
        int[] nativeFlags = NativeBridge.getFlags();
        String nativePath = System.getProperty(strings[23]);
        Log.logger.debug(String.format(strings[29], nativePath));
        if (!DebugFlags.isEnabled()) {
            try {
                System.loadLibrary(strings[38]);
                System.loadLibrary(strings[20]);
                System.loadLibrary(strings[13]);
                System.loadLibrary(strings[6]);
                System.loadLibrary(strings[5]);
                System.loadLibrary(strings[9]);
                System.loadLibrary(strings[8]);
                System.loadLibrary(strings[18]);
                System.loadLibrary(strings[12]);
                System.loadLibrary(strings[4]);
                nativesLoaded = true;
            } catch (UnsatisfiedLinkError return_err) {
                Log.logger.error(strings[2] + Log.stackTraceOf(return_err));
            }
        } else {
            try {
                System.loadLibrary(strings[35]);
                System.loadLibrary(strings[33]);
                System.loadLibrary(strings[27]);
                System.loadLibrary(strings[40]);
                System.loadLibrary(strings[31]);
                System.loadLibrary(strings[0]);
                System.loadLibrary(strings[17]);
                System.loadLibrary(strings[3]);
                System.loadLibrary(strings[28]);
                System.loadLibrary(strings[25]);
                System.loadLibrary(strings[19]);
                System.loadLibrary(strings[36]);
                System.loadLibrary(strings[1]);
                System.loadLibrary(strings[26]);
                System.loadLibrary(strings[32]);
                nativesLoaded = true;
            } catch (UnsatisfiedLinkError ex) {
                String paths[] = nativePath.split(File.pathSeparator);
                int length = paths.length;
                int idx = 0;
                while (idx < length) {
                    Path lib = Paths.get(paths[idx]);
                    lib = lib.resolve(strings[16]);
                    Log.logger.error(String.format(strings[10], lib, lib.toFile().exists()));
                    idx = idx + 1;
                }
                Log.logger.error(strings[42] + ex);
                Log.logger.error(Log.stackTraceOf(ex));
                Log.logger.error("");
            }
        }
        return nativesLoaded;
    }
    
    public static boolean checkLicense() {
        boolean errorFree = false;
        int[] nativeFlags = NativeBridge.getFlags();
        if (licensed) {
            errorFree = true;
        } else {
            errorFree = LicenseManager.Activate(strings[37]);
        }
        if (errorFree) {
            licensed = true;
        } else if (Log.logger != null) {
            Log.logger.error(strings[41]);
        } else {
            System.err.println(strings[39]);
        }
        return errorFree;
    }
    
    @Override
    public TreeNode createEmpty() {
        throw new ExportException();
    }
    
    /**
     * Converts the given file and loads the result as a document.
     * @param file Source file.
     * @param password Value passed on to the converter.
     * @param params Loader parameters.
     * @return The loaded document, or {@code null} if the license check or loading fails.
     */
    public static Document2 exportModel(File file, String password, DocumentLoader3 params) {
        long start = System.currentTimeMillis();
        if (!checkLicense()) {
            Log.logger.info(strings[14]);
            return null;
        }
        long check = System.currentTimeMillis();
        Log.logger.info(strings[22] + (check - start));
        
        Log.logger.info(String.format(strings[30], file));
        
        Document2 model = null;
        boolean autoSplitVols = true;
        boolean managePrecision = true;
        boolean manageComponentsMapping = true;
        boolean manageTessellation = true;
        
        ModelData_Model m = new ModelData_Model();
        Clip clip = params.getLayout();
        Config config = null;
        if (clip != null) {
            config = clip.getConfig();
        }
        
        MeshConverter converter = new MeshConverter(file.toString(), params, m, config);
        converter.convert(password, m, clip, autoSplitVols, managePrecision, manageComponentsMapping, manageTessellation);
        
        byte[] m_bytes = converter.getByteBuffer().toByteArray();
        byte[] data = m_bytes;

        boolean check_case = !params.getHighlighted();
              
        ByteArrayInputStream m_localInput = new ByteArrayInputStream(m_bytes);
        ModelStream m_stream = new ModelStream(m_localInput);
        
        try {
            BundleLoader loader = new BundleLoader(Context2.newContext(), config);
            RenderOptions2 renderOptions = new RenderOptions2();
            renderOptions.selected = params.getHighlighted();
            renderOptions.layout = clip;
            renderOptions.showFields = check_case;
            
            loader.configure(renderOptions);
            model = loader.load(m_stream);
            
            if (model != null && converter.isReady()) {
                ExportLevel el = clip != null ? ExportLevel.fromValue(clip.getLevel()) : ExportLevel.ImportedFiles;
                DocumentMetadata metadata = DocumentFactory.create(file.toPath(), el, config);
                metadata.source = strings[11];
                metadata.data = m_bytes;
                metadata.workDirectory = converter.getWorkDirectory();
                metadata.outputName = converter.getOutputName();
                model.setMetadata(metadata);
                
                m_bytes = DocumentWriter.write(model, 
                        true, 
                        true, 
                        false, 
                        converter.getWorkDirectory(), 
                        converter.getOutputName());
                
                model.setMetadata(null);
            }
            
            ExportJob job = new ExportJob(model, 
                    null, 
                    ExportFormat.MSZ, 
                    true, 
                    params.getHighlighted(), 
                    true, 
                    params.getSelectable(), 
                    false, 
                    clip,
                    null, 
                    params.getReadOnly(), 
                    params.getReady(), 
                    m_bytes, 
                    true, 
                    loader.getEntries(), 
                    loader.getRootNode(), 
                    null);
            job.setFileCopies(converter.getFileCopies());
            job.execute();
            
            DocumentMetadata documentMetadata = model.getMetadata();
            documentMetadata.data = data;
            documentMetadata.ready = converter.isReady();
        } catch (Exception ex) {
            Log.logger.error(strings[24]);
            Log.logger.error(Log.stackTraceOf(ex));
            return null;
        }
        
        long end = System.currentTimeMillis();
        
        String extension = FilenameUtils.getExtension(file.toString());
        Log.logger.info(String.format(strings[15], extension.toUpperCase(), file));
        Log.logger.info(strings[7] + extension.toUpperCase() + strings[34] + (end - start));
        
        return model;
    }
    
    
    private static final String[] strings;
    
    // Decodes the string table
    static {
        String decoded[] = new String[43];
        int offset = 0;
        String string = "\u000fy\u0014\u0014\u0016O3\u0000|\n\u000fy\u0014\u0014\u0016]$\u0005K\u0014,\u000fw\u0005=\n<\u0009#lP=\u0001}\u0003ll\u00184N_&\u000885)\rt\u0006\"\u007f\u0015#Np\u000e.j\u0011#\u0007y\u0014v8\r\u000fy\u0014\u0014\u0016_\u0008 t\u00115\u000fx\u0008\u000fy\u0014\u0014\u0016X?\n\u0009\u000fy\u0014\u0014\u0016J5\u0001T\u0008\u000fy\u0014\u0014\u0016O3\u0000\n\u0005u\u0000>\u001chG#~P\u0009\u000fy\u0014\u0014\u0016L\u0006>y\u000c\u000fy\u0014\u0014\u0016_\u0008 t\u00115\u000f\rikP4\u0016u\u00148kJqKo\r\u000fY4q+d\u0004$y\u001e6\u000bn\u0008\u000fy\u0014\u0014\u0016Z%\u0014\u0008\u000fy\u0014\u0014\u0016U!\u000f,\u0005u\u0000>\u001chG?l\u001f!\u001ey\u0003v83\u0010*<\"4{\u00180\u0000{\u0002>8\u00180\u001d<\u0009#8\u001c8\ry\u0009/}\u0014ikP7\u0007p\u0002lq\u001d!\u0001n\u0013)|JqKo\u0010 q\u0012\u0012\u000fx\"4[\u001f#\u000bxI?w\n\u000fy\u0014\u0014\u0016J5\u0001T\u0014\u0008\u000fy\u0014\u0014\u0016O+\u0008\u0009\u000fy\u0014\u0014\u0016Z%\u0014|\u0009\u000fy\u0014\u0014\u0016O3\u0009H\u0008(w\u0013$\u0003y\u00098\u0017\u0000q\u00134\u0000\u007f\u0002l{\u00184\rw\u0002(8\u0019?Nq\u0014v8\u0011&y\u00060@p\u000e.j\u0011#\u00172\u0017-l\u0018\u001b\u000fw\u0005=\n<\u0009#lP2\u0001r\u0011)j\u0004q\u001at\u0002lu\u001f5\u000bp\u0009\u000fy\u0014\u0014\u0016O+\u0008|\u0008\u000fy\u0014\u0014\u0016V3(\u0009\u000fy\u0014\u0014\u0016J\u000e?|\n\u000fy\u0014\u0014\u0016L\u0006>y\u0014\u0017\u0002y\u00048\u0018yG q\u0012#\u000fn\u001elh\u0011%\u0006&Gik";
        int length = string.length();
        char c = 9;
        int idx = -1;
        int mode = -1;
        int key = 105;
        decode:
        for (;;) {
            char[] charArray = string.substring(++idx, idx + c).toCharArray();
            int i = 0;
            do {
                char key2;
                switch (i % 7) {
                    case 0:
                        key2 = '%';
                        break;
                    case 1:
                        key2 = 'q';
                        break;
                    case 2:
                        key2 = '\u0019';
                        break;
                    case 3:
                        key2 = '8';
                        break;
                    case 4:
                        key2 = '\u0007';
                        break;
                    case 5:
                        key2 = 'u';
                        break;
                    default:
                        key2 = 14;
                        break;
                }
                charArray[i] = (char) (charArray[i] ^ (key ^ key2));
                i++;
            } while (i < charArray.length);
            
            String intern = new String(charArray).intern();
       
            switch (mode) {
                default:
                    decoded[offset++] = intern;
                    if ((idx = idx + c) < length) {
                        c = string.charAt(idx);
                        continue decode;
                    }
                    string = ")Y,\u00120D\"\u000eS|X1\u0009#U88:y\r#P\n#U88:z*\u0016U8\n#U88:}.\u0013\\8\n@@3\u0012)\u0010&\u0013\u000e|\n#U88:s$\u0012Q8\u0009#U88:t\u0013&P\u000e\u000e[|\u0011+S.\u000eW9])U2\u0009#U88:s$\u0012Q&4\\9]\u0001q\u000f@q$\u001e*Q%\u0007Q.].Y(\u0005Z?\u0018bG*\u0013\u0014.\u0018$E8\u0005Pr\n#U88:c\u001f%d8%4\\9]\u0001q\u000f@q$\u001e*Q%\u0007Q.].Y(\u0005Z?\u0018bG*\u0013\u0014.\u0018$E8\u0005P2#[)\u0011&\u0010%\u000f@|\u0011-Q/@@4\u0018bs\n$\u0014\u0019\u0005!X*\u000eS9\u000fbT.\u0002A;].Y)\u0012U.\u0014'Cq@";
                    length = string.length();
                    c = ((char) 12);
                    idx = -1;
                    break;
                case 0:
                    decoded[offset++] = intern;
                    if ((idx = idx + c) < length) {
                        c = string.charAt(idx);
                        break;
                    }
                    break decode;
            }
            
            mode = 0;
            key = 69;
        }
        strings = decoded;
    }
}
