package unnamed;

/**
 * Something holding a text that can be read and replaced.
 */
public interface TextContainer {

    String getText();

    void setText(String text);
}
