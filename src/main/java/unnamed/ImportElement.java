package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of an element list file: an element's name and its {@link ElementCategory}, written
 * {@code name;category} (blank lines and lines starting with {@code #} are skipped).
 */
public class ImportElement {

    private final String name;
    private final ElementCategory category;

    public ImportElement(String name, ElementCategory category) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public ElementCategory getCategory() {
        return category;
    }

    /**
     * The elements of a file, one a line; a line that names no known category gives a null entry.
     * An unreadable file gives an empty list.
     */
    public static List<ImportElement> readAll(Path file) {
        List<ImportElement> elements = new ArrayList<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.logger.error("Cannot read " + file + ": " + e.getMessage());
            return elements;
        }
        for (String line : lines) {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                continue;
            }
            String[] parts = text.split(";");
            ElementCategory category = null;
            if (parts.length == 2 && !parts[0].trim().isEmpty()) {
                for (ElementCategory c : ElementCategory.values()) {
                    if (c.name().equalsIgnoreCase(parts[1].trim())) {
                        category = c;
                    }
                }
            }
            elements.add(category == null ? null : new ImportElement(parts[0].trim(), category));
        }
        return elements;
    }
}
