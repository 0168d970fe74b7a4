package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

/**
 * An encrypted copy of a project's files. The copy is a zip file holding {@value #HEADER}, the
 * properties put in it (the first one is its key), and {@value #PAYLOAD}, a zip of the files
 * (named relative to the base folder) encrypted with AES-GCM under a key derived (PBKDF2) from the
 * first property's value and a random salt.
 */
public class Codec {

    /** The entry of the properties, readable without the key. */
    public static final String HEADER = "codec.properties";

    /** The entry of the encrypted files. */
    public static final String PAYLOAD = "payload";

    private final Map<String, String> properties = new LinkedHashMap<>();
    private final List<Path> files = new ArrayList<>();
    private Path baseDirectory;

    private Codec() {
    }

    /**
     * Starts an encrypted copy of a project.
     *
     * @param source
     *        the project's file.
     *
     * @return the copy, holding no file yet.
     */
    public static Codec forSource(File source) {
        Codec codec = new Codec();
        codec.baseDirectory = source.getAbsoluteFile().toPath().getParent();
        return codec;
    }

    /**
     * Reads the properties of an encrypted copy.
     *
     * @param file
     *        the copy.
     *
     * @return the copy, or null when the file does not exist.
     *
     * @throws IOException
     *         when the file is not an encrypted copy or cannot be read.
     */
    public static Codec open(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        Codec codec = new Codec();
        try (ZipFile zip = new ZipFile(file.toFile())) {
            ZipEntry header = zip.getEntry(HEADER);
            if (header == null) {
                throw new IOException("Not an encrypted copy: " + file);
            }
            Properties read = new Properties();
            try (InputStream in = zip.getInputStream(header)) {
                read.load(in);
            }
            String order = read.getProperty("codec.order", "");
            for (String key : order.split(",")) {
                if (!key.isEmpty() && read.containsKey(key)) {
                    codec.properties.put(key, read.getProperty(key));
                }
            }
        }
        return codec;
    }

    /**
     * Sets the folder the files' names in the copy are relative to.
     *
     * @param baseDirectory
     *        the folder.
     */
    public void setBaseDirectory(Path baseDirectory) {
        this.baseDirectory = baseDirectory;
    }

    /**
     * Puts a property in the copy; the first one put is the copy's key.
     *
     * @param key
     *        the property's name.
     * @param value
     *        its value.
     */
    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Adds a file to the copy.
     *
     * @param file
     *        the file.
     *
     * @throws IOException
     *         when it is not a readable file.
     */
    public void addFile(Path file) throws IOException {
        if (!Files.isReadable(file) || Files.isDirectory(file)) {
            throw new IOException("Not a readable file: " + file);
        }
        files.add(file);
    }

    /** The name of the copy's key property, or null when it has none. */
    public String getKey() {
        return properties.isEmpty() ? null : properties.keySet().iterator().next();
    }

    /** The value of the copy's key property, or null when it has none. */
    public String getValue() {
        return properties.isEmpty() ? null : properties.values().iterator().next();
    }

    /**
     * Writes the encrypted copy.
     *
     * @param target
     *        the copy's file; replaced when it exists.
     *
     * @return true when it was written; false when the copy has no key property.
     *
     * @throws IOException
     *         when a file cannot be read or the copy cannot be written.
     */
    public boolean writeTo(Path target) throws IOException {
        if (getValue() == null) {
            return false;
        }
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(plain)) {
            Set<Path> written = new HashSet<>();
            Set<String> names = new HashSet<>();
            for (Path file : files) {
                Path absolute = file.toAbsolutePath();
                if (!written.add(absolute.normalize())) {
                    continue;
                }
                Path base = baseDirectory == null ? null : baseDirectory.toAbsolutePath();
                String name = base != null && absolute.startsWith(base)
                        ? base.relativize(absolute).toString() : absolute.getFileName().toString();
                String entry = name.replace(File.separatorChar, '/');
                String unique = entry;
                for (int i = 2; !names.add(unique); i++) {
                    unique = entry + "." + i;
                }
                zip.putNextEntry(new ZipEntry(unique));
                Files.copy(absolute, zip);
                zip.closeEntry();
            }
        }
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(getValue(), salt), new GCMParameterSpec(128, iv));
            encrypted = cipher.doFinal(plain.toByteArray());
        } catch (GeneralSecurityException e) {
            throw new IOException("Could not encrypt the copy: " + e.getMessage(), e);
        }
        Properties header = new Properties();
        properties.forEach(header::setProperty);
        header.setProperty("codec.order", String.join(",", properties.keySet()));
        header.setProperty("codec.salt", Base64.getEncoder().encodeToString(salt));
        header.setProperty("codec.iv", Base64.getEncoder().encodeToString(iv));
        Path parent = target.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        try (OutputStream out = Files.newOutputStream(target); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(HEADER));
            header.store(zip, "Encrypted copy");
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(PAYLOAD));
            zip.write(encrypted);
            zip.closeEntry();
        }
        return true;
    }

    private static SecretKeySpec key(String secret, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), salt, 65536, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }


    /** The 16 bytes of a GUID as stored in a file: its first three fields little-endian, then its last eight bytes in order. */
    public static byte[] guid(int data1, short data2, short data3, long data4) {
        return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt(data1).putShort(data2).putShort(data3)
                .order(ByteOrder.BIG_ENDIAN).putLong(data4).array();
    }

    /** Reads the 16 bytes of a GUID. */
    public static byte[] readBytes(ByteBuffer buffer) throws IOException {
        if (buffer.remaining() < 16) {
            throw new IOException("A GUID needs 16 bytes, " + buffer.remaining() + " left");
        }
        byte[] bytes = new byte[16];
        buffer.get(bytes);
        return bytes;
    }

    /** The bytes as hexadecimal digits. */
    public static String toText(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    /** Reads a Windows FILETIME (100-nanosecond steps since 1601, a long); 0 stands for no date. */
    public static Date readDate(ByteBuffer buffer) {
        long fileTime = buffer.getLong();
        return fileTime == 0 ? null : new Date(fileTime / 10000L - 11644473600000L);
    }
}
