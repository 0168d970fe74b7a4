package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.Console;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.function.Supplier;

import javax.swing.Icon;

public class ConsoleShell extends AppContext4 {
    private static final String[] strings;

    static {
        // Decodes the string table: two encoded segments, each split into length-prefixed pieces
        String[] result = new String[33];
        int index = 0;
        String data = "' RXN.\u001a7'YGMl\u0019-#Y\u0005Q0\u0010)?H\u0011..JJ\u000f#\u00080aTN@&\u0013!<O\u0008i,SER-\u0013!\u00074=SAD!\u000b\u0009ib_DO1\u0010(*&\u0007 QF@,\u001b7u\u001c]D0\u000c- R\u0007\u00012\r+%YHUn_,*P[\rb\u001a<&H\u0016coUX\u0001,\u00100o]\u000bW#\u0013-+\u001c[@6\u0017j\u0010' RXN.\u001ai,SFL#\u0011 < ' RXN.\u001a7'YGMl\u0019-#Y\u0005Q0\u0010)?H\u0005E'\u0019%:P_\u00040=IN\u0002~o\u0002a<\u0003+:U\u001a' RXN.\u001a7'YGMl\u001c, UHDl\u000f6 Q[U2\n \u001c_D0\u0012-!]G\u001bb\r!.XBO%_' QF@,\u001b7oZYN/_7;]EE#\r oUEQ7\u000bj\u000e\u0007 RXN.\u001ad=YJE;Q\u0004!7U_";
        int dataLength = data.length();
        int pieceLength = 24;
        int offset = -1;
        int key = 98;
        boolean second = false;
        while (true) {
            String piece = data.substring(++offset, offset + pieceLength);
            char[] currentString = piece.toCharArray();
            for (int i = 0; i < currentString.length; i++) {
                int k;
                switch (i % 7) {
                    case 0:
                        k = 38;
                        break;
                    case 1:
                        k = 45;
                        break;
                    case 2:
                        k = 94;
                        break;
                    case 3:
                        k = 73;
                        break;
                    case 4:
                        k = 67;
                        break;
                    case 5:
                        k = 32;
                        break;
                    default:
                        k = 29;
                        break;
                }
                currentString[i] = (char) (currentString[i] ^ (key ^ k));
            }
            result[index++] = new String(currentString).intern();
            if ((offset += pieceLength) < dataLength) {
                pieceLength = data.charAt(offset);
                continue;
            }
            if (second) {
                break;
            }
            second = true;
            data = "\u0004\u0002xs\u0009<\u0015{il\u0009#VG\u00119\u0009\u007fmf\u001d9L\u0004{nd\u000b9\u0008]4\u0009:\u0002fp`\u00059VG#8\u001edf)\u00022\u0000\u00174ef\u0018w\u0018\u000fq#e\u0003$\u0018G{e)\u00098\u0001\numm\u0019y\u0017\u000f\u0008zpf\u00062\u001f\u000fqoeD6\u001f\u000c:s{\u0005:\u001c\u0013\u0004I\u00141m\u0008*\u0008xgl\u0018mL\u0003\u0015\u0002g\u00148\u000fq#y\u00188\u0006\u0002ww)\u0003$L\u0008dfgD\u0007\u001a\u0002fp`\u00059\n8\u000fq#y\u000b#\u0004G3\u00118\u000fq#y\u00188\u000b\u0015un)\u000f9\u0008\u0014:8/\u000b{plJ#\u0004\u00024s{\u0005=\u0009\u0004`#k\u000f1\u0003\u0015q#p\u0005\"L\u0002lj}Dw<\u0015qpzJ\u0012\u0002\u0013qq)\u001e8L\u0000{#f\u0004y\u0002RG\r\u000f\u0008zpf\u00062A\u000ezs|\u001e";
            dataLength = data.length();
            pieceLength = 4;
            offset = -1;
            key = 74;
        }
        strings = result;
    }

    private boolean running;
    private BlockingQueue<String> inputQueue;
    private Thread[] workers;

    public static Supplier<ConsoleShell> tryCreate(
            String[] args) {
        for (final String arg : args) {
            if (strings[2].equalsIgnoreCase(arg)) {
                return ConsoleShell::new;
            }
            try {
                if (strings[4].equalsIgnoreCase(arg)) {
                    return ConsoleShell::new;
                }
            } catch (final InvalidPathException e) {
                throw e;
            }
        }
        return null;
    }

    @Override
    public void log(final Messages title, final Messages body, final LogLevel level, final Icon icon) {
        try {
            if (body != null)
                printLine(body.toString());
        } catch (InvalidPathException e1) {
            throw e1;
        }
        promptYesNo(title.toString());
    }

    private boolean promptYesNo(final String prompt) {
        final Console console = System.console();
        if (console != null) {
            printLine(prompt);
            try {
                return console.reader().read() != -1;
            } catch (final IOException e1) {
                Log.logger.error(Log.format(e1));
                return false;
            }
        }
        return StreamReader.readPrompted(System.in, prompt, System.out);
    }

    private String tryRead(String prompt) throws IOException {
        printLine(prompt);
        final Console console = System.console();
        if (console != null) {
            printLine(prompt);
            StringBuilder builder = new StringBuilder();
            while (true) {
                int read = console.reader().read();
                if (read != -1) {
                    char c = (char) read;
                    if (c == '\n')
                        return builder.toString().trim();
                    builder.append(c);
                }
                Thread.yield();
            }
        }
        return StreamReader.readLine(System.in);
    }

    private void printLine(final String message) {
        if (System.console() != null) {
            System.console().printf(strings[23], message);
            return;
        }
        System.out.println(message);
    }

    private void printText(final String message) {
        if (System.console() != null) {
            System.console().printf(strings[11], message);
            return;
        }
        System.out.print(message);
    }

    @Override
    public boolean initialize() {
        System.setProperty(strings[1], strings[9]);
        GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsEnvironment.isHeadless();
        try {
            if (System.console() != null) {
                printLine(strings[15]);
                return true;
            } else {
                printLine(strings[14]);
                return true;
            }
        } catch (final InvalidPathException e1) {
            throw e1;
        }
    }

    @Override
    public boolean ask(final Messages title, final Messages message, final LogLevel level) {
        if (message != null)
            printLine(message.toString());
        try {
            String r = tryRead(new Messages(strings[22], title).toString()).toLowerCase();
            // Each accepted answer is matched by hash first, then by its exact text
            switch (r.hashCode()) {
                case 111:
                    return r.equals("o");
                case 121:
                    return r.equals("y");
                case 110403:
                    return r.equals(strings[12]);
                case 119527:
                    return r.equals(strings[25]);
                default:
                    return false;
            }
        } catch (IOException e) {
            printLine(Log.format(e));
            return false;
        }
    }

    @Override
    public boolean supportsGui() {
        return false;
    }

    @Override
    protected Component3 createView(final AppConfig config, final String url, final FileObject file) {
        return new ConsoleSession(this);
    }

    @Override
    protected FileObject resolveFile(final AppConfig config, final ExecutionContext context, final FileObject defaultFile) {
        String fileName = "";
        try {
            final List<ProjectEntry> entries = context.getEntries();
            Path defaultPath = AppPaths.DEFAULT_DIR;
            if (!CollectionUtil.isEmpty(entries))
                defaultPath = entries.get(0).getPath();
            if (!CollectionUtil.isEmpty(defaultPath)) {
                fileName = tryRead(new Messages(strings[8], defaultPath).toString());
            } else {
                fileName = tryRead(new Messages(strings[0]).toString());
            }
            if ("list".equalsIgnoreCase(fileName)) {
                int index = 1;
                for (ProjectEntry entry : entries) {
                    printLine(index++ + strings[10] + entry.getPath());
                }
                String choice = tryRead(new Messages(strings[13]).toString());
                if (TextChecks.isNumeric(choice)) {
                    int selected = NumberParser.parse(choice, Integer.valueOf(1)).intValue() - 1;
                    if (selected >= 0 && selected < entries.size())
                        fileName = entries.get(selected).getPath().toString();
                } else {
                    fileName = choice;
                }
            }
            if (CollectionUtil.isBlank(fileName))
                fileName = defaultPath.toString();
            return FileObject.open(Paths.get(fileName), true);
        } catch (final InvalidPathException e) {
            printLine(strings[28] + fileName + strings[6]);
            return resolveFile(config, context, defaultFile);
        } catch (final IOException e) {
            return null;
        }
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void onStart(final ProgressMonitor monitor) {
        super.onStart(monitor);
        printLine(strings[21]);
        startThreads();
    }

    @Override
    public void stop() {
        super.stop();
        running = false;
        Thread[] workers = this.workers;
        for (int length = workers.length, i = 0; i < length; ++i) {
            final Thread t = workers[i];
            t.interrupt();
        }
    }

    private void processQueue() {
        while (running) {
            final String commandStr = inputQueue.poll();
            if (commandStr != null)
                handleCommand(commandStr.trim());
            Thread.yield();
        }
    }

    @Override
    public void handleCommand(String command) {
        if (strings[27].equalsIgnoreCase(command)) {
            printLine(strings[20] + BuildInfo.getInfo());
            return;
        }
        if (strings[3].equalsIgnoreCase(command)) {
            final AppDirectory project = application.getContext().getProject();
            printLine(strings[18] + project.getName());
            printLine(strings[24] + project.getRootPath().toString());
            if (project.isOpen()) {
                printLine(strings[26]);
            }
            return;
        }
        if (strings[16].equalsIgnoreCase(command)) {
            if (isActive()) {
                promptYesNo(strings[30]);
                return;
            }
            log(Messages.TITLE, new Messages(strings[29]), LogLevel.ERROR, null);
            System.exit(1);
            return;
        }
        if (strings[17].equalsIgnoreCase(command)) {
            printLine(strings[5]);
            return;
        }
        printLine(strings[19] + command);
    }

    private void readInput() {
        while (running) {
            try {
                String input = tryRead(strings[31]);
                inputQueue.add(input);
            } catch (final IOException e) {
                Log.logger.error(Log.format(e));
            }
            Thread.yield();
        }
    }

    private void startThreads() {
        inputQueue = new ArrayBlockingQueue<>(100);
        workers = new Thread[2];
        workers[0] = new Thread(this::readInput);
        workers[1] = new Thread(this::processQueue);
        workers[0].setName(strings[32]);
        workers[1].setName(strings[7]);
        running = true;
        Thread[] workers = this.workers;
        for (int length = workers.length, i = 0; i < length; ++i) {
            final Thread thread = workers[i];
            thread.start();
        }
    }
}
