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
        String data = "";
        int dataLength = data.length();
        int pieceLength = 41;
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
            data = "";
            dataLength = data.length();
            pieceLength = 5;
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
                    return r.equals("");
                case 121:
                    return r.equals("");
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
            if (!StringUtils.isEmpty(entries))
                defaultPath = entries.get(0).getPath();
            if (!StringUtils.isEmpty(defaultPath)) {
                fileName = tryRead(new Messages(strings[8], defaultPath).toString());
            } else {
                fileName = tryRead(new Messages(strings[0]).toString());
            }
            if ("".equalsIgnoreCase(fileName)) {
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
            if (StringUtils.isBlank(fileName))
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

    private void handleCommand(String command) {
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
            report(Messages.TITLE, new Message(strings[29]), LogLevel.ERROR, null);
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
