/*
 * Abstract base for drawable objects backed by a file path: the constructor derives the base file
 * name and, only when the file exists, its absolute parent directory with forward slashes, while
 * subclasses supply draw. A static int is read through guardStatus, which maps zero to 79 and any
 * other value to 0.
 */
package unnamed;

import geometry.Bounds;
import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3d;
import app.cache.Resolution;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.io.File;

/**
 * basische Klasse für alle Objekte, die über eine exportierbare Datei verfügen. Enthält Getter für Dateiname und Pfad
 */
public abstract class DrawableFile {

    private String name;
    private String fileName;
    private String parentPath;

    static {
        // The static field starts at zero, so guardStatus returns 79 here and setGuard is skipped.
        if ( guardStatus() == 0 )
            DrawableFile.setGuard( 4 );
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the parentPath
     */
    public String getParentPath() {
        return parentPath;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    public DrawableFile( String name ) {
        final int guard = guardStatus();
        this.name = name;
        File file = new File( this.name );
        this.fileName = file.getName();
        // If the path does not exist, parentPath stays null, while fileName is set either way.
        if ( file != null && file.exists() ) {
            this.parentPath = file.getAbsoluteFile().getParentFile().getAbsolutePath();
            this.parentPath = this.parentPath.replace( "\\", "/" );
        }
        // Guard.setGuards runs only when the static value was nonzero, because guardStatus then
        // returned 0.
        if ( guard == 0 )
            Guard.setGuards( new Guard[2] );
    }

    public abstract void draw( Graphics2D graphics, Bounds pageBounds, Point2f position, Resolution resolution, float fromX, float fromY, AffineTransform at, Point3d currentColor );

    /**
     * @param guard
     *              the guard to set
     */
    public static void setGuard( int guard ) {
        DrawableFile.guard = guard;
    }

    /**
     * @return the guard
     */
    public static int getGuard() {
        return guard;
    }

    public static int guardStatus() {
        return ( DrawableFile.getGuard() == 0 ) ? 79 : 0;
    }

    private static int guard;

}
