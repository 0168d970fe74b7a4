package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Reads an attribute file (the backup of a model's metadata, RVM ".att" style) into a tree of
 * elements: {@code NEW [type] name} opens an element below the open one, {@code key := value} gives
 * the open element a property (quotes taken off), {@code END} closes it; empty lines and lines
 * starting with '#' are skipped.
 */
public class DocumentLoader {

    private final DocumentLoader3 session;

    /**
     * @param session the session whose file is read
     */
    public DocumentLoader(DocumentLoader3 session) {
        this.session = session;
    }

    /** Reads the session's file; a result with no tree when it cannot be read. */
    public LoadResult load() {
        File file = session.getFile();
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            session.getLog().addEntry(ActionInfo.CATEGORY, Messages.get("documentloader.unreadable", file, e.getMessage()));
            return new LoadResult(null);
        }
        DocumentTree tree = new DocumentTree(file);
        Deque<TreeNode> open = new ArrayDeque<>();
        open.push(tree);
        int lineNumber = 0;
        for (String raw : lines) {
            lineNumber++;
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+");
            if (words[0].equalsIgnoreCase("NEW") && words.length > 1) {
                TreeNode element = new TreeNode();
                Settings2 properties = new Settings2();
                if (words.length > 2) {
                    properties.put("type", words[1]);
                    element.setName(line.substring(line.indexOf(words[2], words[0].length() + words[1].length())).trim());
                } else {
                    element.setName(words[1]);
                }
                Settings2 data = new Settings2();
                data.put(TreeNode.PROPERTIES, properties);
                element.setData(data);
                open.peek().addChild(element);
                open.push(element);
            } else if (words[0].equalsIgnoreCase("END") && words.length == 1) {
                if (open.size() > 1) {
                    open.pop();
                } else {
                    session.getLog().addEntry(ActionInfo.CATEGORY, file.getName() + ":" + lineNumber + ": END without NEW");
                }
            } else if (line.contains(":=") && open.peek() != tree) {
                String key = line.substring(0, line.indexOf(":=")).trim();
                String value = line.substring(line.indexOf(":=") + 2).trim();
                if (value.length() > 1 && (value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\""))) {
                    value = value.substring(1, value.length() - 1);
                }
                open.peek().getProperties().put(key.startsWith(":") ? key.substring(1) : key, value);
            } else {
                session.getLog().addEntry(ActionInfo.CATEGORY, file.getName() + ":" + lineNumber + ": line not understood: " + line);
            }
        }
        return new LoadResult(tree);
    }
}
