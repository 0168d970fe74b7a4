package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToolsTest {

    @Test
    void conditionTreesMatchPointsAndText() {
        ConditionNode2 inBand = new ConditionNode2(new FilterCondition("x", Operator.O_LESS_OR_EQUAL, 0.5, ValueType.V_DECIMAL));
        inBand.combineWith(new ConditionNode2(new FilterCondition("y", Operator.O_HIGHER_OR_EQUAL, 0.5, ValueType.V_DECIMAL)), Connector.L_AND);
        assertTrue(inBand.matches(new Point2D.Double(0.4, 0.8)));
        assertFalse(inBand.matches(new Point2D.Double(0.4, 0.2)));

        ConditionNode2 text = new ConditionNode2(new FilterCondition(null, Operator.O_CONTAINS_CASE_SENSITIVE, "cloud", ValueType.V_STRING));
        text.combineWith(new ConditionNode2(new FilterCondition(null, Operator.O_STARTS_WITH, "Point", ValueType.V_STRING)), Connector.L_OR);
        assertTrue(text.matches("Point cloud viewer"));
        assertFalse(text.matches("point Cloud"));
    }

    @Test
    void stringTableRewritesAPropertiesFile(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("strings.properties"), "colour=red\nsize=12\n");
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "unnamed.StringTable2").directory(dir.toFile()).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        assertTrue(out.contains("colour\nred"));
        Properties stored = new Properties();
        stored.load(Files.newInputStream(dir.resolve("strings.out.properties")));
        assertEquals("12", stored.getProperty("size"));
    }

    @Test
    void systemProbeSeesThisProcess() throws Exception {
        assertEquals(ProcessHandle.current().pid(), SystemProbe.getProcessId());
        assertTrue(SystemProbe.isProcessRunning("java"));
        assertFalse(SystemProbe.isProcessRunning("no-such-process"));
        assertTrue(SystemProbe.getUsableCpuCount() >= 1);
        assertEquals(InetAddress.getLocalHost().getHostName().split("\\.")[0],
                ProcessTokenReader.runCommandAndReadToken().split("\\.")[0]);
    }

    @Test
    void dateUtilFormatsAndParsesWithItsPatterns() {
        Date date = DateUtil.parseDate("2026-03-04 05:06:07", DateUtil.PATTERN_A);
        assertEquals("04.03.2026", DateUtil.formatDateWithPattern(date, DateUtil.PATTERN_F));
        assertNull(DateUtil.parseDate("not a date", DateUtil.PATTERN_A));
        assertEquals("01:01:01", DateUtil.formatDuration(3661));
        assertEquals(1.5, DateUtil.daysBetween(date, new Date(date.getTime() + 36 * 3600000L)), 1e-9);
        assertEquals(" 1 day 1 hour 1 minute 5 seconds", DateUtil.formatSeconds(90065000L));
    }

    @Test
    void buildInfoReadsTheManifestAndProperties() {
        Manifest manifest = new Manifest();
        Attributes build = new Attributes();
        build.putValue("Build-Version", "2.1");
        build.putValue("Build-Number", "17");
        build.putValue("Build-Commit", "abc123");
        manifest.getEntries().put("Build-Info", build);
        BuildInfo.readManifest(manifest);
        assertEquals("2.1 build 17 (abc123)", BuildInfo.getInfo());

        Properties version = new Properties();
        version.setProperty("version.major", "1");
        version.setProperty("version.minor", "4");
        version.setProperty("version.release", "2");
        Properties number = new Properties();
        number.setProperty("build.number", "99");
        BuildInfo.readProperties(new Properties(), version, number);
        assertTrue(BuildInfo.getInfo().startsWith("1.4.2 build 99"));
    }
}
