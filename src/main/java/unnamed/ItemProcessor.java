package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import org.apache.commons.io.FilenameUtils;

public class ItemProcessor {
    private static ChoiceUtils progressDialog;
    private static final String[] strings;

    // Decodes the class's string table: each block holds length-prefixed chunks, XOR-masked per character.
    static {
        String[] decoded = new String[19];
        int count = 0;
        String[] blocks = {"|LE\u0008\u001b\u000f\u001b;Cq\r6\u0015\u0005\u0010\u0002 Xk\u000fr\u0016\u00031\u0011a\u00071\u0017\u00061_qH&\u0006\n\u000etE`\u0005\"\r\u00195C|H4\r\u00070TwH1\r\u001e8U%\u0006=\u0016K6T%\u00053\u0006\u000e\u00086\r\u0008#Cl\u001c7\r\u0006\n\u000etUj\u000b'\u000f\u000e:E%\u0006\u0005\u0010\u0004 T%\u0004r\u0003\u0018t\u00086\r\u0008!\\`\u0006&", "d[Wa'VZ^$\u0005:[w_^j\u0015uOcA\u001bs\u0013<LvWU$\u0003 L\"\\TpA&Pc@^`\u0004\"FT$\u0015U@Rp\u0008;_\"FSaA1WaGVa\u000f!\u0018\u0007l]Ov\u00006S\u0019VZ^$\u0016'QvW\u001bs\u0000&\u0018k\\Oa\u0013'MrF^`\u000e\"EZwA\"JkFOa\u000fo\u0018\"VZ^$\u0005:[w_^j\u0015u[c\\Uk\u0015uZg\u0012Lv\u0008!Lg\\\u001bp\u000eu\u0013qGYw\u0002'QrFRk\u000f{KmGIg\u0004\u0004\"FT$"};
        int[] firstLengths = {3, 4};
        int[] seeds = {62, 110};
        int[] mask = {108, 92, 85, 106, 15, 59, 86};
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int chunkLength = firstLengths[block];
            int pos = 0;
            while (true) {
                char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = (char) (chars[i] ^ (seeds[block] ^ mask[i % 7]));
                }
                decoded[count++] = new String(chars).intern();
                pos += chunkLength;
                if (pos >= data.length()) {
                    break;
                }
                chunkLength = data.charAt(pos);
                pos++;
            }
        }
        strings = decoded;
    }

    private ItemProcessor() {
    }

    @NotNull
    public static DialogResult importFile(Window window, Document2 documentRef, FileSource source, Context2 context) {
        Path directory = source.getDirectory();
        String filename = source.getFileName();

        String docFile = documentRef.getProperty(PropertyKey2.PATH);

        String name = "";

        if (!CollectionUtil.isEmpty(docFile)) {
            directory = Paths.get(docFile).getParent();
            name = FilenameUtils.getBaseName(docFile);
        }

        return importDocument(window, documentRef, source, name, directory, filename, "", "", null, false, null);
    }

    @NotNull
    public static DialogResult importDocument(@Nullable2 Window window, Document2 documentRef, FileSource source, String name, Path page, String filename, String album, String tags, @Nullable2 FileRecord subscription, boolean refresh, String flags) {
        LocalProject local = documentRef.getLocalProject();

        String[] groupInput = ResourceStrings.getEntries();

        Clip clip = documentRef.getActiveLayer(true);

        File targetFile = page.resolve(UnitFormatter.resolverV.resolve(name.trim(), true)).toFile();

        if (!Defaults.isValidTarget(targetFile)) {
            DialogResult dialogResult = new DialogResult();
            ActionItemView errorMessage = dialogResult.getMessages();
            errorMessage.addText(strings[16] + targetFile);

            return dialogResult;
        }

        long priorTs = clip.getDocument().getModifiedDate().getTime();
        long started = Log.startTimer();

        Log.LOGGER.info(strings[12] + documentRef.getName() + strings[7] + name + strings[11] + page);

        String message = strings[2] + name + strings[18] + page + strings[0];

        if (progressDialog == null) {
            progressDialog = new ChoiceUtils(window,
                    Dialog.ModalityType.APPLICATION_MODAL, message, true, true, "");
        }
        progressDialog.setMessage(message);

        BiConsumer<Float, String> progressListener = (percent, status) -> {
            progressDialog.setProgress(percent / 100f);
            progressDialog.setStatus(status);
        };

        CompletableFuture<DialogResult> future;

        try {
            applyValidation(documentRef, name, subscription, refresh, local, clip);

            File file = Files.createTempDirectory(strings[4]).toFile();

            Context2 appContext = Context2.getInstance();

            future = DocumentWriter.write(targetFile, name, file, clip,
                    filename, priorTs, source, appContext.getOptions(), appContext.getEnvironment(), album, tags, progressListener, flags);
        } catch (IOException ex) {
            DialogResult failed = new DialogResult();
            failed.getMessages().addText(strings[3]);
            future = CompletableFuture.completedFuture(failed);
        }

        if (future.isDone() == false) {
            future.thenRun(progressDialog::hide);
            progressDialog.show();
        }

        DialogResult dialogResult;
        try {
            dialogResult = future.get();
        } catch (final InterruptedException e) {
            // Preserve thread interrupt status
            Thread.currentThread().interrupt();
            dialogResult = new DialogResult();
            dialogResult.setStatus(ResultCode.ERROR);
            dialogResult.getMessages().addText(strings[14]);
        } catch (ExecutionException ex) {
            dialogResult = new DialogResult();
            dialogResult.setStatus(ResultCode.ERROR);
            dialogResult.getMessages().addException(ex);
        }

        if (dialogResult.getStatus() == ResultCode.FILEOK) {
            dialogResult.getMessages().addInfo(Log.elapsed(strings[6] + name, started));
            Document2 masterRef = null;
            if (subscription != null) {
                Path newDoc = dialogResult.getFile().toPath();

                SubscriptionInfo existing = subscription.getSubscription();
                Context3 subscriptionContext = null;
                if (subscription.getOwner() != null) {
                    subscriptionContext = subscription.getOwner().getContext();
                }
                ExportLevel level = ExportLevel.ValidationProcess;

                if ((existing == null)) {
                    level = ExportLevel.Subscriptions;
                }

                Document2 targetRef = null;
                if (subscriptionContext != null) {
                    targetRef = subscriptionContext.getDocument(level);
                }

                targetRef = Document2.resolveShared(targetRef, newDoc);

                if (targetRef != null) {
                    masterRef = targetRef;
                } else masterRef = documentRef;

                ResultCode status = (flags.contains(strings[13])) ? ResultCode.NONE : ResultCode.OK;
                masterRef.registerImport(status, newDoc.toString(), filename, tags, album);

                if (groupInput != null) {
                    Log.LOGGER.warn(strings[10]);
                }
            } else {
                Log.LOGGER.warn(strings[10]);
            }

            if (subscription != null && Context3.isTracked(documentRef)) {
                SubscriptionEntry entry = subscription.getEntry();
                entry.label = strings[1];
                entry.setHeader(documentRef.getMetadata());
                entry.setDocument(documentRef);

                entry.startTime = (int) documentRef.getStartTime();
                entry.selected = false;
                entry.completed = false;
                if (dialogResult != null) {
                    entry.start = dialogResult.getStart();
                    entry.end = dialogResult.getEnd();
                    entry.length = dialogResult.getLength();
                }
            }

            Settings2 sharedGroup = new Settings2();
            sharedGroup.put(strings[8], documentRef);
            sharedGroup.put(strings[9], targetFile);
            Context2.getInstance().execute(CommandKey.GROUP_SHARED, sharedGroup);

            if (groupInput == null) {
                return dialogResult;
            }
        }

        ActionItemView mainView = dialogResult.getMessages();
        mainView.addText(strings[5] + name + strings[15] + dialogResult);
        mainView.display();
        return dialogResult;
    }

    /**
     * Links the document's clip with the shared document of the subscription, if there is one.
     */
    protected static void applyValidation(Document2 document, String title,
                                          @Nullable2 FileRecord subscription, boolean refresh, ProjectBase local, Clip clip) {
        if (subscription == null) return;

        if ((subscription.getSubscription() == null) && (refresh == false)) return;

        SubscriptionInfo info = subscription.getSubscription();
        Context3 subscriptionContext = null;
        if (subscription.getOwner() != null) subscriptionContext = subscription.getOwner().getContext();

        ExportLevel level = ExportLevel.ValidationProcess;
        if (info == null) level = ExportLevel.Subscriptions;

        Document2 sharedRef = null;
        if (subscriptionContext != null) {
            sharedRef = subscriptionContext.getDocument(level);
        }

        final Path page = subscription.getPath();
        sharedRef = Document2.resolveShared(sharedRef, page);

        syncSharedGroup(document, title, subscription, local, clip, sharedRef);

    }

    /**
     * Creates a clip for the title when the shared document has another name, then links the shared
     * document's clip with the project's validation document.
     */
    protected static void syncSharedGroup(Document2 directFile, String title, FileRecord subscription,
                                          ProjectBase local, Clip clip, Document2 sharedFile) {

        String[] target = ResourceStrings.getEntries();

        ExportLevel level = ExportLevel.ValidationProcess;

        if (sharedFile == null) {
            return;
        }

        if (sharedFile.getMetadata().getLevelId() == level.getCode()) {
            return;
        }

        EventBus documentInstance = clip.getListeners();
        Document2 subscriptionDocument = local.getContext().getDocument(level);
        if (sharedFile.getName().equals(title) == false) {
            Clip clip2 = documentInstance.createClip(title, 0,
                    (subscriptionDocument != null) ? subscriptionDocument.getStartTime() : 0L, null);
            Document2 shared = clip2.getDocument();

            shared.setProperty(strings[17], subscription.getSource(), true);

            shared.getTimeline().copyFrom(directFile.getTimeline());

            documentInstance.link(directFile.getClip(), clip2, true);
            if (target == null) {
                return;
            }
        }

        documentInstance.link(sharedFile.getClip(),
                subscriptionDocument.getClip(), true);

    }

}
