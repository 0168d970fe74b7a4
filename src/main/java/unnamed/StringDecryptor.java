/*
 * Turns class, method and field names into replacement names that are stored as hashed,
 * XOR-encoded entries, for code that works with names at run time. A lookup key is built from the
 * owner's slash-separated name, the member name and, for methods, each parameter type, all joined
 * by separator. The key is hashed with the shared digest and looked up in hashToValue, and a hit
 * is XOR-decoded and cached in decryptCache. Methods and fields that miss on their own owner are
 * retried against each supertype, and the supertype lists are cached in hierarchyCache. When
 * digest is null, each public method returns its input name unchanged, and decodeEntry unpacks the
 * two table slots lazily for loadEntries to parse.
 */
package unnamed;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class StringDecryptor {

    /**
     * Reset before each use by resolveDigestKey and xorDecode; decryptName, decryptMethod and
     * decryptField each return their input at once while it is null.
     */
    private static MessageDigest digest;
    /**
     * Keyed by the BigInteger form of a key's digest; each value is still XOR-encoded and is
     * decoded by xorDecode only after a hit.
     */
    private static ConcurrentHashMap hashToValue;
    /**
     * Per-class overrides that mappedName uses in method keys in place of the class's
     * slash-separated name.
     */
    private static ConcurrentHashMap classRemapTable;
    private static final boolean enabled = false;
    /**
     * Joins the parts of every key: a field key holds it once, and a method key holds it before
     * the name, after the name and after each parameter type.
     */
    private static String separator;
    /**
     * Maps a full key to its decoded result; the literal "" marks a key already found to have no
     * entry, so that key is never hashed again.
     */
    private static ConcurrentHashMap decryptCache;
    /**
     * Maps a class name to the list of its supertypes' slash-separated names, in the order
     * collectSupertypes found them.
     */
    private static ConcurrentHashMap hierarchyCache;
    /**
     * Charset used to turn each key, and each key plus salt, into the bytes fed to the digest.
     */
    private static String charsetName;
    private static int pendingCount;
    /**
     * Appended to the key before hashing, so the XOR mask differs from the digest that serves as
     * the table key.
     */
    private static String saltString;
    /**
     * Source text for each slot that decodeEntry unpacks; the slot index is taken from
     * decodeEntry's first argument.
     */
    private static final String[] encodedTable;
    /**
     * Holds the interned decoded text per slot; a null slot has not been decoded yet.
     */
    private static final String[] decodedTable;

    // No name of this build is encrypted: there is no digest, and the two entry slots stay empty.
    static {
        // Each table has two slots, so decodeEntry's derived slot must be 0 or 1, or the array
        // access throws.
        encodedTable = new String[2];
        decodedTable = new String[2];
    }

    /**
     * Unpacks slots 1 and 0 and parses each into the map. The slot comes from the first argument:
     * -23633 is 0xFFFFA3AF, and XOR with 0xFFFFA3AE leaves 1; -23634 is 0xFFFFA3AE, which leaves
     * 0.
     */
    private static void loadDefaultEntries(ConcurrentHashMap map) {
        loadEntries(map, decodeEntry(-23633, -3296));
        loadEntries(map, decodeEntry(-23634, 5066));
    }

    /**
     * Has an empty body, as do the other reserveMap methods that follow; the map passed in is left
     * unchanged.
     */
    private static void reserveMapB(ConcurrentHashMap map) {
    }

    private static void reserveMapC(ConcurrentHashMap map) {
    }

    private static void reserveMapD(ConcurrentHashMap map) {
    }

    private static void reserveMapE(ConcurrentHashMap map) {
    }

    private static void reserveMapF(ConcurrentHashMap map) {
    }

    private static void reserveMapG(ConcurrentHashMap map) {
    }

    private static void reserveMapH(ConcurrentHashMap map) {
    }

    private static void reserveMapI(ConcurrentHashMap map) {
    }

    private static void reserveMapJ(ConcurrentHashMap map) {
    }

    private static void reserveMapK(ConcurrentHashMap map) {
    }

    // Each entry is a length-prefixed name followed by a length-prefixed base-36 hash.
    private static void loadEntries(ConcurrentHashMap map, String encoded) {
        // The do-while reads a length before it tests the offset, so encoded must not be empty, or
        // charAt(0) throws.
        int encodedLen = encoded.length();
        int offset = 0;
        do {
            int nameLen = encoded.charAt(offset++);
            String name = encoded.substring(offset, offset + nameLen);
            offset += name.length();
            int valueLen = encoded.charAt(offset++);
            String value = encoded.substring(offset, offset + valueLen);
            offset += value.length();
            // A char outside 0-9 and a-z, other than a leading sign, throws NumberFormatException.
            // A repeated hash replaces the earlier name, because put overwrites.
            BigInteger hash = new BigInteger(value, 36);
            map.put(hash, name);
        } while (offset < encodedLen);
    }

    public static String decryptName(String name) {
        if (digest == null) {
            return name;
        } else {
            try {
                // This is the position after the last '[', which equals the array depth for a
                // descriptor. "[[Ljava.lang.String;" gives 2, and a name with no '[' gives 0.
                int dimensions = name.lastIndexOf("[") + 1;
                String className = name.substring(dimensions);
                // A single char after the brackets, as in "[I", is a primitive type code and is
                // returned as it is.
                if (dimensions > 0 && className.length() == 1) {
                    return name;
                } else {
                    boolean isDescriptor = false;
                    // 76 is 'L' and 59 is ';'. For example "[Ljava.lang.String;" becomes the bare
                    // name "java.lang.String" here, and isDescriptor tells the rebuild to restore
                    // the wrapper.
                    if (className.charAt(0) == 76 && className.charAt(className.length() - 1) == 59) {
                        isDescriptor = true;
                        className = className.substring(1, className.length() - 1);
                    }

                    // 46 is '.'. A name in Class.getName form is looked up in slash form, and the
                    // result is turned back into dots so the caller gets the same style it passed
                    // in.
                    boolean dotted = className.indexOf(46) > -1;
                    if (dotted) {
                        className = className.replace('.', '/');
                    }

                    // A class key is the slash-separated name plus one separator. A null result
                    // means no entry, and the original name comes back unchanged.
                    className = resolveDigestKey(className + separator);
                    if (className == null) {
                        return name;
                    } else {
                        if (dotted) {
                            className = className.replace('/', '.');
                        }

                        // Rebuilds the same shape as the input: the brackets first, then the L,
                        // the name and the ';' only when the input had them.
                        StringBuilder builder = new StringBuilder();

                        for(int i = 0; i < dimensions; ++i) {
                            builder.append('[');
                        }

                        if (isDescriptor) {
                            builder.append('L');
                        }

                        builder.append(className);
                        if (isDescriptor) {
                            builder.append(';');
                        }

                        return builder.toString();
                    }
                }
            } catch (Throwable e) {
                // Any exception returns the input. For example an empty name reaches charAt(0) on
                // an empty string and throws StringIndexOutOfBoundsException.
                return name;
            }
        }
    }

    public static String decryptMethod(String name, Class owner, Class[] parameters) {
        if (digest != null && owner != null) {
            try {
                // The owner is keyed in slash form, and so is every supertype that
                // resolveInHierarchy tries.
                String ownerName = owner.getName().replace('.', '/');
                StringBuilder builder = new StringBuilder();
                // Writing S for separator, m(int, String) on a.B gives "a/B" + S + "m" + S + "int"
                // + S + "java/lang/String" + S. A method with no parameters ends right after the
                // separator that follows its name.
                builder.append(separator);
                builder.append(name);
                builder.append(separator);
                if (parameters != null && parameters.length > 0) {
                    for(int i = 0; i < parameters.length; ++i) {
                        // Primitives contribute their plain names such as "int", and arrays their
                        // descriptor with slashes, unless classRemapTable holds an entry for that
                        // class.
                        builder.append(mappedName(parameters[i]));
                        builder.append(separator);
                    }
                }

                String relativeKey = builder.toString();
                String result;
                // The owner itself is tried first, and supertypes only on a miss; when neither has
                // an entry, the original name is returned.
                if ((result = resolveDigestKey(ownerName + relativeKey)) != null) {
                    return result;
                } else {
                    return (result = resolveInHierarchy(owner, relativeKey)) == null ? name : result;
                }
            } catch (Throwable e) {
                return name;
            }
        } else {
            return name;
        }
    }

    public static String decryptField(Class owner, String name) {
        if (digest != null && owner != null) {
            try {
                String ownerName = owner.getName().replace('.', '/');
                StringBuilder builder = new StringBuilder();
                // A field key is owner + S + name with no trailing separator, so it never equals a
                // method key, which always ends in the separator.
                builder.append(separator);
                builder.append(name);
                String relativeKey = builder.toString();
                String result;
                if ((result = resolveDigestKey(ownerName + relativeKey)) != null) {
                    return result;
                } else {
                    // Like decryptMethod, this falls back to the supertypes and then to the
                    // unchanged name.
                    return (result = resolveInHierarchy(owner, relativeKey)) == null ? name : result;
                }
            } catch (Throwable e) {
                return name;
            }
        } else {
            return name;
        }
    }

    // Looks the key's digest up in the table; misses are cached as "".
    private static String resolveDigestKey(String key) {
        String value;
        // A non-null cached value, including the "" miss marker, skips the hashing; the marker is
        // turned into null at the return.
        if ((value = (String) decryptCache.get(key)) == null && value != "") {
            // The digest is shared with xorDecode, so it is reset before each key is fed to it.
            digest.reset();

            try {
                digest.update(key.getBytes(charsetName));
            } catch (UnsupportedEncodingException e) {
            }

            byte[] hashBytes = digest.digest();
            // The bytes are read as a signed big-endian number, so a digest whose first byte is
            // 0x80 or more gives a negative key, and the stored hashes must match this form.
            BigInteger hash = new BigInteger(hashBytes);
            if ((value = (String) hashToValue.get(hash)) != null) {
                value = xorDecode(key, value);
                decryptCache.put(key, value);
            } else {
                // The miss is cached as the literal "", which is the same interned instance that
                // the identity test below compares against.
                decryptCache.put(key, "");
            }
        }

        // Only the cached marker matches by identity. A decoded value that happens to be empty is
        // a new String, so it is returned as "" and not as null.
        return value == "" ? null : value;
    }

    // XORs the value with the digest of key plus salt.
    private static String xorDecode(String key, String encoded) {
        // This must run after resolveDigestKey has finished with the digest, because the reset
        // drops that state.
        digest.reset();
        byte[] keyBytes = null;
        try {
            keyBytes = (key + saltString).getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
        }
        digest.update(keyBytes);
        // The mask depends on both the key and the salt, so the same encoded value decodes
        // differently under different keys.
        byte[] mask = digest.digest();
        char[] chars = encoded.toCharArray();
        StringBuilder builder = new StringBuilder(chars.length);

        for(int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            byte maskByte;
            // Both branches give mask[i % mask.length] for every i, so the mask simply repeats.
            // With a 16-byte mask, char 16 uses mask[0] again.
            if (i < mask.length - 1) {
                maskByte = mask[i];
            } else {
                maskByte = mask[i % mask.length];
            }
            // A negative mask byte sign-extends when cast to char, so -1 becomes 0xFFFF and flips
            // the high byte of the char too. Applying the same mask a second time restores the
            // input.
            builder.append((char) (c ^ (char) maskByte));
        }

        return builder.toString();
    }

    private static String resolveInHierarchy(Class owner, String relativeKey) {
        // The list puts the superclass chain first and the interfaces after it, so the first match
        // in that order wins.
        ArrayList supertypes = hierarchyOf(owner);
        int size = supertypes.size();

        for(int i = 0; i < size; ++i) {
            String supertype = (String)supertypes.get(i);
            String result;
            if ((result = resolveDigestKey(supertype + relativeKey)) != null) {
                return result;
            }
        }

        return null;
    }

    private static String mappedName(Class c) {
        // Without an override this gives the slash form, for example "java.lang.String" becomes
        // "java/lang/String", and "[Ljava.lang.String;" becomes "[Ljava/lang/String;".
        return classRemapTable.containsKey(c) ? (String)classRemapTable.get(c) : c.getName().replace('.', '/');
    }

    private static ArrayList hierarchyOf(Class c) {
        String name = c.getName();
        ArrayList list;
        // Each class name is scanned once. The returned list is the cached instance itself, so
        // callers must only read it.
        if ((list = (ArrayList)hierarchyCache.get(name)) != null) {
            return list;
        } else {
            list = new ArrayList();
            // A fresh visited map for each scan stops an interface that is reached by two paths
            // from being listed twice.
            collectSupertypes(c, list, new ConcurrentHashMap());
            hierarchyCache.put(name, list);
            return list;
        }
    }

    private static void collectSupertypes(Class c, ArrayList sink, ConcurrentHashMap visited) {
        // The superclass and all of its ancestors are listed before c's own interfaces. For class
        // C extends B implements I, this gives B, then java/lang/Object, then B's interfaces, then
        // I.
        Class superclass = c.getSuperclass();
        if (superclass != null && !visited.containsKey(superclass)) {
            sink.add(internalName(superclass));
            visited.put(superclass, superclass);
            collectSupertypes(superclass, sink, visited);
        }

        // For an interface getSuperclass returns null, so only its superinterfaces are followed.
        Class[] interfaces = c.getInterfaces();

        for(int i = 0; i < interfaces.length; ++i) {
            Class iface = interfaces[i];
            if (!visited.containsKey(iface)) {
                sink.add(internalName(iface));
                visited.put(iface, iface);
                collectSupertypes(iface, sink, visited);
            }
        }

    }

    private static String internalName(Class c) {
        return c.getName().replace('.', '/');
    }

    private static String decodeEntry(int signed, int keyIndex) {
        // Only the low 16 bits of the XOR are kept. -23633 gives slot 1 and -23634 gives slot 0.
        int slot = (signed ^ 0xffffa3ae) & '\uffff';
        // Each slot is decoded once; every later call returns the interned string stored in
        // decodedTable.
        if (decodedTable[slot] == null) {
            char[] chars = encodedTable[slot].toCharArray();
            int evenKey = 0;
            // The two halves of keyIndex seed the two key streams. 5066 is 0x13CA, which gives low
            // 202 and high 19; -3296 masks to 0xF320, which gives low 32 and high 243.
            int lowByte = keyIndex & 0xFF;
            int highByte = keyIndex & '\uffff';
            highByte >>>= 8;
            int length = chars.length;

            // The first char picks the offset for both key halves.
            int seed;
            // Only the low byte of the first char picks the entry, so the cases cover every value
            // from 0 to 255 and the default is never reached by any other value. The first char is
            // decoded by the loop too, like every other char.
            switch(chars[0] & 0xFF) {
                case 0:
                    seed = 121;
                    break;
                case 1:
                    seed = 54;
                    break;
                case 2:
                    seed = 45;
                    break;
                case 3:
                    seed = 89;
                    break;
                case 4:
                    seed = 72;
                    break;
                case 5:
                    seed = 244;
                    break;
                case 6:
                    seed = 185;
                    break;
                case 7:
                    seed = 64;
                    break;
                case 8:
                    seed = 140;
                    break;
                case 9:
                    seed = 102;
                    break;
                case 10:
                    seed = 39;
                    break;
                case 11:
                    seed = 22;
                    break;
                case 12:
                    seed = 114;
                    break;
                case 13:
                    seed = 134;
                    break;
                case 14:
                    seed = 245;
                    break;
                case 15:
                    seed = 69;
                    break;
                case 16:
                    seed = 231;
                    break;
                case 17:
                    seed = 205;
                    break;
                case 18:
                    seed = 133;
                    break;
                case 19:
                    seed = 250;
                    break;
                case 20:
                    seed = 176;
                    break;
                case 21:
                    seed = 46;
                    break;
                case 22:
                    seed = 70;
                    break;
                case 23:
                    seed = 178;
                    break;
                case 24:
                    seed = 82;
                    break;
                case 25:
                    seed = 16;
                    break;
                case 26:
                    seed = 182;
                    break;
                case 27:
                    seed = 235;
                    break;
                case 28:
                    seed = 6;
                    break;
                case 29:
                    seed = 172;
                    break;
                case 30:
                    seed = 213;
                    break;
                case 31:
                    seed = 206;
                    break;
                case 32:
                    seed = 255;
                    break;
                case 33:
                    seed = 147;
                    break;
                case 34:
                    seed = 123;
                    break;
                case 35:
                    seed = 210;
                    break;
                case 36:
                    seed = 142;
                    break;
                case 37:
                    seed = 55;
                    break;
                case 38:
                    seed = 97;
                    break;
                case 39:
                    seed = 132;
                    break;
                case 40:
                    seed = 224;
                    break;
                case 41:
                    seed = 77;
                    break;
                case 42:
                    seed = 13;
                    break;
                case 43:
                    seed = 58;
                    break;
                case 44:
                    seed = 202;
                    break;
                case 45:
                    seed = 5;
                    break;
                case 46:
                    seed = 103;
                    break;
                case 47:
                    seed = 208;
                    break;
                case 48:
                    seed = 38;
                    break;
                case 49:
                    seed = 95;
                    break;
                case 50:
                    seed = 93;
                    break;
                case 51:
                    seed = 10;
                    break;
                case 52:
                    seed = 68;
                    break;
                case 53:
                    seed = 60;
                    break;
                case 54:
                    seed = 105;
                    break;
                case 55:
                    seed = 127;
                    break;
                case 56:
                    seed = 166;
                    break;
                case 57:
                    seed = 56;
                    break;
                case 58:
                    seed = 42;
                    break;
                case 59:
                    seed = 168;
                    break;
                case 60:
                    seed = 76;
                    break;
                case 61:
                    seed = 40;
                    break;
                case 62:
                    seed = 222;
                    break;
                case 63:
                    seed = 74;
                    break;
                case 64:
                    seed = 236;
                    break;
                case 65:
                    seed = 19;
                    break;
                case 66:
                    seed = 193;
                    break;
                case 67:
                    seed = 75;
                    break;
                case 68:
                    seed = 163;
                    break;
                case 69:
                    seed = 254;
                    break;
                case 70:
                    seed = 239;
                    break;
                case 71:
                    seed = 184;
                    break;
                case 72:
                    seed = 125;
                    break;
                case 73:
                    seed = 161;
                    break;
                case 74:
                    seed = 36;
                    break;
                case 75:
                    seed = 155;
                    break;
                case 76:
                    seed = 107;
                    break;
                case 77:
                    seed = 190;
                    break;
                case 78:
                    seed = 90;
                    break;
                case 79:
                    seed = 199;
                    break;
                case 80:
                    seed = 150;
                    break;
                case 81:
                    seed = 104;
                    break;
                case 82:
                    seed = 85;
                    break;
                case 83:
                    seed = 44;
                    break;
                case 84:
                    seed = 218;
                    break;
                case 85:
                    seed = 0;
                    break;
                case 86:
                    seed = 192;
                    break;
                case 87:
                    seed = 53;
                    break;
                case 88:
                    seed = 30;
                    break;
                case 89:
                    seed = 130;
                    break;
                case 90:
                    seed = 136;
                    break;
                case 91:
                    seed = 65;
                    break;
                case 92:
                    seed = 17;
                    break;
                case 93:
                    seed = 15;
                    break;
                case 94:
                    seed = 11;
                    break;
                case 95:
                    seed = 108;
                    break;
                case 96:
                    seed = 139;
                    break;
                case 97:
                    seed = 129;
                    break;
                case 98:
                    seed = 119;
                    break;
                case 99:
                    seed = 248;
                    break;
                case 100:
                    seed = 128;
                    break;
                case 101:
                    seed = 170;
                    break;
                case 102:
                    seed = 48;
                    break;
                case 103:
                    seed = 204;
                    break;
                case 104:
                    seed = 242;
                    break;
                case 105:
                    seed = 47;
                    break;
                case 106:
                    seed = 251;
                    break;
                case 107:
                    seed = 92;
                    break;
                case 108:
                    seed = 20;
                    break;
                case 109:
                    seed = 212;
                    break;
                case 110:
                    seed = 99;
                    break;
                case 111:
                    seed = 23;
                    break;
                case 112:
                    seed = 29;
                    break;
                case 113:
                    seed = 144;
                    break;
                case 114:
                    seed = 159;
                    break;
                case 115:
                    seed = 177;
                    break;
                case 116:
                    seed = 220;
                    break;
                case 117:
                    seed = 131;
                    break;
                case 118:
                    seed = 67;
                    break;
                case 119:
                    seed = 112;
                    break;
                case 120:
                    seed = 141;
                    break;
                case 121:
                    seed = 94;
                    break;
                case 122:
                    seed = 241;
                    break;
                case 123:
                    seed = 122;
                    break;
                case 124:
                    seed = 174;
                    break;
                case 125:
                    seed = 41;
                    break;
                case 126:
                    seed = 230;
                    break;
                case 127:
                    seed = 86;
                    break;
                case 128:
                    seed = 59;
                    break;
                case 129:
                    seed = 100;
                    break;
                case 130:
                    seed = 145;
                    break;
                case 131:
                    seed = 8;
                    break;
                case 132:
                    seed = 225;
                    break;
                case 133:
                    seed = 79;
                    break;
                case 134:
                    seed = 187;
                    break;
                case 135:
                    seed = 167;
                    break;
                case 136:
                    seed = 253;
                    break;
                case 137:
                    seed = 153;
                    break;
                case 138:
                    seed = 27;
                    break;
                case 139:
                    seed = 226;
                    break;
                case 140:
                    seed = 73;
                    break;
                case 141:
                    seed = 200;
                    break;
                case 142:
                    seed = 191;
                    break;
                case 143:
                    seed = 96;
                    break;
                case 144:
                    seed = 148;
                    break;
                case 145:
                    seed = 43;
                    break;
                case 146:
                    seed = 196;
                    break;
                case 147:
                    seed = 180;
                    break;
                case 148:
                    seed = 50;
                    break;
                case 149:
                    seed = 26;
                    break;
                case 150:
                    seed = 9;
                    break;
                case 151:
                    seed = 181;
                    break;
                case 152:
                    seed = 173;
                    break;
                case 153:
                    seed = 198;
                    break;
                case 154:
                    seed = 4;
                    break;
                case 155:
                    seed = 118;
                    break;
                case 156:
                    seed = 34;
                    break;
                case 157:
                    seed = 88;
                    break;
                case 158:
                    seed = 229;
                    break;
                case 159:
                    seed = 217;
                    break;
                case 160:
                    seed = 101;
                    break;
                case 161:
                    seed = 124;
                    break;
                case 162:
                    seed = 32;
                    break;
                case 163:
                    seed = 207;
                    break;
                case 164:
                    seed = 164;
                    break;
                case 165:
                    seed = 14;
                    break;
                case 166:
                    seed = 25;
                    break;
                case 167:
                    seed = 98;
                    break;
                case 168:
                    seed = 78;
                    break;
                case 169:
                    seed = 111;
                    break;
                case 170:
                    seed = 138;
                    break;
                case 171:
                    seed = 246;
                    break;
                case 172:
                    seed = 186;
                    break;
                case 173:
                    seed = 194;
                    break;
                case 174:
                    seed = 137;
                    break;
                case 175:
                    seed = 126;
                    break;
                case 176:
                    seed = 115;
                    break;
                case 177:
                    seed = 216;
                    break;
                case 178:
                    seed = 249;
                    break;
                case 179:
                    seed = 223;
                    break;
                case 180:
                    seed = 110;
                    break;
                case 181:
                    seed = 120;
                    break;
                case 182:
                    seed = 158;
                    break;
                case 183:
                    seed = 237;
                    break;
                case 184:
                    seed = 211;
                    break;
                case 185:
                    seed = 12;
                    break;
                case 186:
                    seed = 87;
                    break;
                case 187:
                    seed = 117;
                    break;
                case 188:
                    seed = 214;
                    break;
                case 189:
                    seed = 135;
                    break;
                case 190:
                    seed = 106;
                    break;
                case 191:
                    seed = 209;
                    break;
                case 192:
                    seed = 243;
                    break;
                case 193:
                    seed = 63;
                    break;
                case 194:
                    seed = 21;
                    break;
                case 195:
                    seed = 109;
                    break;
                case 196:
                    seed = 179;
                    break;
                case 197:
                    seed = 66;
                    break;
                case 198:
                    seed = 61;
                    break;
                case 199:
                    seed = 143;
                    break;
                case 200:
                    seed = 247;
                    break;
                case 201:
                    seed = 28;
                    break;
                case 202:
                    seed = 189;
                    break;
                case 203:
                    seed = 1;
                    break;
                case 204:
                    seed = 35;
                    break;
                case 205:
                    seed = 219;
                    break;
                case 206:
                    seed = 175;
                    break;
                case 207:
                    seed = 215;
                    break;
                case 208:
                    seed = 154;
                    break;
                case 209:
                    seed = 52;
                    break;
                case 210:
                    seed = 71;
                    break;
                case 211:
                    seed = 233;
                    break;
                case 212:
                    seed = 2;
                    break;
                case 213:
                    seed = 169;
                    break;
                case 214:
                    seed = 197;
                    break;
                case 215:
                    seed = 240;
                    break;
                case 216:
                    seed = 62;
                    break;
                case 217:
                    seed = 157;
                    break;
                case 218:
                    seed = 183;
                    break;
                case 219:
                    seed = 156;
                    break;
                case 220:
                    seed = 238;
                    break;
                case 221:
                    seed = 49;
                    break;
                case 222:
                    seed = 81;
                    break;
                case 223:
                    seed = 152;
                    break;
                case 224:
                    seed = 91;
                    break;
                case 225:
                    seed = 37;
                    break;
                case 226:
                    seed = 252;
                    break;
                case 227:
                    seed = 84;
                    break;
                case 228:
                    seed = 160;
                    break;
                case 229:
                    seed = 3;
                    break;
                case 230:
                    seed = 227;
                    break;
                case 231:
                    seed = 146;
                    break;
                case 232:
                    seed = 195;
                    break;
                case 233:
                    seed = 234;
                    break;
                case 234:
                    seed = 228;
                    break;
                case 235:
                    seed = 7;
                    break;
                case 236:
                    seed = 165;
                    break;
                case 237:
                    seed = 51;
                    break;
                case 238:
                    seed = 18;
                    break;
                case 239:
                    seed = 203;
                    break;
                case 240:
                    seed = 162;
                    break;
                case 241:
                    seed = 232;
                    break;
                case 242:
                    seed = 31;
                    break;
                case 243:
                    seed = 171;
                    break;
                case 244:
                    seed = 113;
                    break;
                case 245:
                    seed = 24;
                    break;
                case 246:
                    seed = 188;
                    break;
                case 247:
                    seed = 151;
                    break;
                case 248:
                    seed = 149;
                    break;
                case 249:
                    seed = 57;
                    break;
                case 250:
                    seed = 201;
                    break;
                case 251:
                    seed = 221;
                    break;
                case 252:
                    seed = 80;
                    break;
                case 253:
                    seed = 33;
                    break;
                case 254:
                    seed = 83;
                    break;
                case 255:
                default:
                    seed = 116;
            }

            int offset = seed;
            // Both keys are the byte minus the offset, wrapped into 0..255. For example a low byte
            // of 32 and an offset of 121 give 32 - 121 + 256 = 167.
            evenKey = lowByte - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = highByte - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions each run their own rolling key.
            for(int i = 0; i < length; ++i) {
                if (i % 2 == 0) {
                    int c = chars[i];
                    // Each key stays within 0..255, so only the low byte of each char changes.
                    chars[i] = (char)(c ^ evenKey);
                    // The next key rotates the 8-bit key right by 3 and XORs in the decoded char,
                    // so the chars must be decoded from front to back. For example 167 (0xA7)
                    // rotates to 0xF4, and with a decoded 'a' (0x61) the next key becomes 0x95,
                    // which is 149.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                } else {
                    int c = chars[i];
                    chars[i] = (char)(c ^ oddKey);
                    // The odd stream follows the same rule with its own key, so the two streams
                    // never feed each other.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }

            // Interning means repeated calls, and any equal string literal, share one instance.
            decodedTable[slot] = (new String(chars)).intern();
        }

        return decodedTable[slot];
    }
}
