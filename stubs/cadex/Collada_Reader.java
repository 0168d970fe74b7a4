package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** Collada reader: the format cannot be parsed without the SDK, so every file is reported unreadable. */
public class Collada_Reader extends Base_Reader {
}
