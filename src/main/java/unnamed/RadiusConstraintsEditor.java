package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RadiusConstraintsEditor extends SettingsProvider
{
    public static final Class<? extends Target> panelType;
    private static AtomicBoolean fitDistFlag;
    private static AtomicBoolean cylinderFlag;
    private static AtomicBoolean sphereFlag;
    private static AtomicBoolean textureFlag;
    private static final String[] strings;

    @Override
    public JComponent createEditorComponent(Target target)
    {
        JComponent parent = super.createEditorComponent(target);
        parent.setBorder(null);
        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(new JScrollPane(parent), strings[3]);
        return wrapper;
    }

    @Override
    public List<PanelItem> createConstraintItems(Target target)
    {
        GroupFactory group1 = ComponentBinder.createLayout();
        ArrayList<PanelItem> items = new ArrayList<PanelItem>();

        NumberItem fitDistance = new NumberItem(new TextLabel(strings[5]), FitSetting.ACCEPT_FIT_DIST, target, group1);

        TextLabel distLabel = new TextLabel(strings[13]);
        items.add(new ItemGroup(distLabel, new PanelItem[] { fitDistance }).withExpandedState(fitDistFlag));

        PropertyItem enableCyl = new PropertyItem(new TextLabel(strings[2]), FitSetting.CYL_ENABLE_RADIUS_CONSTRAINT, target, group1);

        NumberItem cylMin = new NumberItem(new TextLabel(strings[1]), FitSetting.CYL_RADIUS_ALLOWED_MIN, target, group1);
        NumberItem cylMax = new NumberItem(new TextLabel(strings[10]), FitSetting.CYL_RADIUS_ALLOWED_MAX, target, group1);

        TextLabel cylLabel = new TextLabel(strings[15]);
        items.add(new ItemGroup(cylLabel, new PanelItem[] { enableCyl, cylMin, cylMax }).withExpandedState(cylinderFlag));
        
        PropertyItem enableSphere = new PropertyItem(new TextLabel(strings[4]), FitSetting.SPHERE_ENABLE_RADIUS_CONSTRAINT, target, group1);

        NumberItem sphereMin = new NumberItem(new TextLabel(strings[6]), FitSetting.SPHERE_RADIUS_ALLOWED_MIN, target, group1);
        NumberItem sphereMax = new NumberItem(new TextLabel(strings[11]), FitSetting.SPHERE_RADIUS_ALLOWED_MAX, target, group1);

        TextLabel sphereLabel = new TextLabel(strings[0]);
        items.add(new ItemGroup(sphereLabel, new PanelItem[] { enableSphere, sphereMin, sphereMax }).withExpandedState(sphereFlag));
        
        NumberItem planeHalfThick = new NumberItem(new TextLabel(strings[7]), FitSetting.SEARCH_HALF_THICK_DEFAULT, target, group1);
        PropertyItem planeTexture = null;
        PropertyItem precisionLow = null;
        PropertyItem precisionHigh = null;
        if (Feature.POCFeatures.isEnabled() || Feature.DebugMode.isEnabled())
        {
            planeTexture = new PropertyItem(new TextLabel(strings[14]), FitSetting.PLANE_WITH_TEXTURE_HQ, target, group1);
            precisionLow = new PropertyItem(new TextLabel(strings[8]), FitSetting.PRECISION_LOW_QUALITY, target, group1);
            precisionHigh = new PropertyItem(new TextLabel(strings[9]), FitSetting.PRECISION_HIGH_QUALITY, target, group1);
        }
        
        TextLabel textureLabel = new TextLabel(strings[12]);
        items.add(new ItemGroup(textureLabel, new PanelItem[] { planeHalfThick, planeTexture, precisionLow, precisionHigh }).withExpandedState(textureFlag));

        items.addAll(super.createConstraintItems(target));
        return items;
    }

    @Override
    public ItemGroup createEmptyGroup(Target target)
    {
        ArrayList<PanelItem> items = new ArrayList<PanelItem>();
        return new ItemGroup((TextLabel)null, 0, groupLayout, items.toArray(new PanelItem[items.size()]));
    }

    @Override
    public PanelItem createFallbackItem(Target target)
    {
        ArrayList<PanelItem> items = new ArrayList<PanelItem>();
        return new ItemGroup((TextLabel)null, 0, groupLayout, items.toArray(new PanelItem[items.size()]));
    }

    // decodes the packed string table
    static
    {
        String[] decoded = new String[16];
        int count = 0;
        String packed = "\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Da}>\u000c<\u0003\u0019vg4\u000b)^Dtn5\u00109^Dtn?\u001e)\u001e\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Dev=\u0010\"I\u000ft!<\u0010\"!\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Dev=\u0010\"I\u000ft!4\u0017-O\u0006c\u0006:)C\u001ec}\u001f\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Du\u007f9\u001c>HDca0\u001b H\u001d\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^D`f%\u001d%^\u001ega2\u001c\u001c\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Du\u007f9\u001c>HDkf?%\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Dvc0\u0017)\u0003\u0002gc7\r$D\u0009ma4\n?\u001f\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Dv}4\u001a%^\u0003ia\u007f\u0015#Z \u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Dv}4\u001a%^\u0003ia\u007f\u0011%J\u0002\u001e\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Dev=\u0010\"I\u000ft!<\u00184\u001c\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Du\u007f9\u001c>HDkn)\u001d\u000b-I\u0003s|2\u0016\"^\u001etn8\u00178^Da}>\u000c<\u0003\u001ajn?\u001c";
        int packedLength = packed.length();
        char segmentLength = ',';
        int offset = -1;
        int key = 18;
        boolean lastPart = false;
        while (true)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                switch (pos % 7)
                {
                    case 0:
                        mask = 107;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 63;
                        break;
                    case 3:
                        mask = 120;
                        break;
                    case 4:
                        mask = 20;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                pos++;
            }
            while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength)
            {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (lastPart)
            {
                break;
            }
            packed = "Ce\u0001K;4z^j\u0016V<&p_p\u0016\u000c)5vDtKD'3}Xw\u0011C $|\u001fCe\u0001K;4z^j\u0016V<&p_p\u0016\u000c>+x_aKV+?mDv\u0000!Ce\u0001K;4z^j\u0016V<&p_p\u0016\u000c)5vDtKA7+p_`\u0000P=";
            packedLength = packed.length();
            segmentLength = '#';
            offset = -1;
            key = 90;
            lastPart = true;
        }
        strings = decoded;
        panelType = MathConstants.class;
        fitDistFlag = new AtomicBoolean(false);
        cylinderFlag = new AtomicBoolean(false);
        sphereFlag = new AtomicBoolean(false);
        textureFlag = new AtomicBoolean(false);
    }
}
