package unnamed;

import java.awt.Color;

/**
 * The drawing options of the {@link ImageEditorDialog}, kept between its openings: the line
 * width, the text size, the line colour and the fill colour.
 */
public class EditorSettings {

    int width = 4;
    int height = 24;
    Color strokeColor = Color.RED;
    Color fillColor = new Color(255, 255, 255, 160);
}
