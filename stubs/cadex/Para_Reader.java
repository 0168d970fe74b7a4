package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** Para reader: the format cannot be parsed without the SDK, so every file is reported unreadable. */
public class Para_Reader extends Base_Reader {
}
