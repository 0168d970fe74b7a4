/*
 * Static helpers that export a property map's values as one semicolon-separated line, write item
 * lists to a CSV file under a directory, and strip a fixed set of keys from a map. Values appear
 * in key-set iteration order, and keys themselves are not written.
 */
package unnamed;

import annotations.NotNull;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileWriter {

    private ProfileWriter() {}

    //~ Methods ......................................................................................................................................

    public static void writeKeyValues( BufferedWriter writer, Map<PropertyKey, String> value, Map<PropertyKey, String> defaultValues )
        throws IOException {
        writer.write( toExportString( value, defaultValues ) );
    }

    public static String toExportString( Map<PropertyKey, String> map, Map<PropertyKey, String> defaultValues ) {
        // For example, with keys iterated as A then B, {A=1, B=null} becomes "1;\n".
        return joinLines( valuesFor( map.keySet(), map ) );
    }

    public static List<String> valuesFor( Set<PropertyKey> keys, Map<PropertyKey, String> values ) {

        final List<String> result = new ArrayList<>();

        for ( PropertyKey k : keys ) {

            String v = values.get( k );
            // A key that is missing or mapped to null becomes an empty field, so there is one
            // field for each key.
            if ( v == null ) {
                v = "";
            }

            result.add( v );
        }

        return result;
    }


    public static String joinLines( Collection<String> stringsToJoin ) {
        // A newline is always appended, so an empty collection yields just "\n".
        return String.join( ";", stringsToJoin ) + "\n";
    }

    public static boolean writeToPath( Path exportPath, String name, List<? extends BaseItem> items, @NotNull ActionItemView view ) {
        // The result is whatever CsvFile.write returns for the resolved file.
        Path path = exportPath.resolve( name );
        return CsvFile.write( path, items, view );
    }

    public static void removeDefaults( Map<PropertyKey, String> map ) {
        // Removing a key the map does not hold leaves the map unchanged.
        map.remove( FileProps.PATH_NAME );
        map.remove( FileProps.PATH_TYPE );
        map.remove( FileProps.PARENT );
        map.remove( FileProps.LOCALIZE );
        map.remove( FileProps.SHOWNAME );
        map.remove( FileProps.FOLLOW_LINK );
        map.remove( FileProps.REMOVE );
        map.remove( LevelProps.LEVEL );
        map.remove( InfoProps.INFILENAME );
        map.remove( LockProps.LOCKED );

    }
}// ~ end ProfileWriter
