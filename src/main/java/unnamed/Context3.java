package unnamed;

/**
 * The documents of the open project, as the model views create them.
 */
public class Context3 {

    /** A new document, of no file, with the name. */
    public static Document2 createDocument(String name) {
        Document2 document = new Document2();
        document.setName(name);
        return document;
    }
}
