package unnamed;

import annotations.NotNull;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;

public class SharingActions extends ItemProvider
{
    private static AtomicBoolean sublistEnabled;
    static ResourceLocator sharingHelper;
    private static final String[] strings;

    @Override
    public List<PanelItem> createSharingItems(Target target, Access shareAccess, Access exportAccess, Access listAssemblyAccess, Access previewAccess)
    {
        List<PanelItem> entries = super.createSharingItems(target, shareAccess, exportAccess, listAssemblyAccess, previewAccess);
        if (!(target instanceof Document2))
        {
            return entries;
        }
        Document2 doc = (Document2)target;
        ValidationContext validationContext = null;
        GroupFactory group1 = ComponentBinder.createActionLayout();

        ExportAction idAction = new ExportAction(this, "", doc);
        TextLabel exportTitle = new TextLabel(SharingActions.strings[2]);
        ButtonFactory exportButtons = new ButtonFactory(exportTitle, TextLabel.EMPTY, (String)null, (String)null, Integer.valueOf(32), Access.ENABLED, Boolean.valueOf(true), JButton.class, (Cursor)null, (String)null, (Action)idAction);
        TextLabel shareTitle = new TextLabel(SharingActions.strings[17]);
        ButtonFactory sharingButtons = createShareButton(doc);
        ActionItem export = new ActionItem(exportTitle, ItemType.EXPORT, target, exportButtons, validationContext);
        ActionItem sharing = new ActionItem(shareTitle, ItemType.SHARE, target, sharingButtons, validationContext);
        entries.add(new ItemGroup(null, 0, group1, defaultItem, export, sharing));
        return entries;
    }

    @Override
    public List<PanelItem> createSubItems(Target target)
    {
        List<PanelItem> result = new ArrayList<PanelItem>();
        if (!(target instanceof Document2))
        {
            return result;
        }
        Document2 doc = (Document2)target;
        List<PanelItem> modelingEntries = super.createSubItems(target);
        result.addAll(modelingEntries);
        this.addSublist(target, result, doc);
        return result;
    }

    private void addSublist(Target target, List<PanelItem> result, Document2 doc)
    {
        if (!doc.isAssembly())
        {
            return;
        }
        GroupFactory group2 = new GroupFactory();
        List<PropertyKey> attributesList = this.buildColumnList(doc);
        TextLabel sublistTitle = new TextLabel(SharingActions.strings[7]);
        result.add(new ItemGroup(sublistTitle, new PanelItem[] { new ListItem(sublistTitle, ItemType.LIST_ASSEMBLY, target, attributesList, group2) }).withExpandedState(sublistEnabled));
    }

    private List<PropertyKey> buildColumnList(Document2 doc)
    {
        List<PropertyKey> attrList;
        String assemblyColumns = ValidationContext.getColumnSetting();
        attrList = new ArrayList<PropertyKey>(Arrays.asList(BasicColumn.NAME, GeometryColumn.DIAMETER, GeometryColumn.LENGTH));
        Iterator<ConfigOption> iterator = ConfigOption.getRegistry().iterator();
        // without a column setting the first option is read before any hasNext() check
        boolean checkNext = assemblyColumns != null;
        while (!checkNext || iterator.hasNext())
        {
            ConfigOption attr = iterator.next();
            checkNext = true;
            if (attr.getEditMode() == Visibility.HIDDEN) continue;
            attrList.add(attr);
        }
        this.collectSublistEntries(doc, attrList);
        return attrList;
    }

    private boolean collectSublistEntries(Document2 doc, final List<PropertyKey> attrList)
    {
        final ServiceRegistry am = ServiceRegistry.getInstance();
        if (doc != null && am.isActive())
        {
            Consumer<GraphEvent> notifyOnEvent = (Consumer<GraphEvent>) event -> {
                MetaEvent evt = (MetaEvent)event;
                if (evt.getType() != EventType.SUBLIST_COLUMN)
                {
                    return;
                }
                List params = evt.getValues();
                if (CollectionUtil.isEmpty(params))
                {
                    Log.logger.error(new StringBuilder(strings[15]).append(doc.getName()).toString());
                    return;
                }
                PropertyKey kk = am.resolveKey(((MetaValue)params.get(0)).getValue(), doc);
                if (kk == null)
                {
                    return;
                }
                attrList.add(kk);
                Log.logger.debug(new StringBuilder(strings[9]).append(kk.name()).toString());
            };
            if (am.getHandlerCount() > 1)
            {
                Log.logger.debug(new StringBuilder(strings[1]).append(doc.getName()).toString());
            }
            return am.processEvents(notifyOnEvent, doc);
        }
        return false;
    }

    public static ButtonFactory createShareButton(Document2 doc)
    {
        String disabledMessage = doc.isSharable() ? "" : Feature.Sharing.getDisabledMessage();
        TextLabel disabledLabel = new TextLabel(null, disabledMessage);
        ShareAction onShare = new ShareAction("", doc);
        Access shareAccess = doc.isSharable() ? Access.ENABLED : Access.DISABLED;
        ButtonFactory shareButtons = new ButtonFactory(new TextLabel(SharingActions.strings[13]), disabledLabel, strings[10], Integer.valueOf(15), shareAccess, Boolean.valueOf(true), JButton.class);
        shareButtons.setAction(onShare);
        return shareButtons;
    }

    public static void showDialog(Node2 item)
    {
        if (item == null)
        {
            Log.logger.error(strings[0]);
            return;
        }
        Log.logger.info(new StringBuilder(strings[14]).append(item.getName()).append("'").toString());
        try
        {
            ItemDialog dialog = new ItemDialog(AppContext4.getInstance().getMainWindow(), item);
            dialog.setVisible(true);
        }
        catch (Exception e)
        {
            Log.logger.error(new StringBuilder(strings[11]).append(Log.describe(e)).toString());
        }
    }

    @Override
    public List<PanelItem> createToolbarItems(Target target)
    {
        Access logAccess = Access.READ_ONLY;
        if (target instanceof Document2)
        {
            Document2 doc = (Document2)target;
            logAccess = doc.isLocked() || doc.isReadOnly() ? Access.DISABLED : Access.ENABLED;
        }
        List<PanelItem> items = this.createItems(target, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED, logAccess);
        if (DebugFlags.isEnabled())
        {
            items.add(new PropertyItem(new TextLabel(SharingActions.strings[12]), ItemType.ID, target, ComponentBinder.createLayout()));
        }
        return items;
    }

    @Override
    public PropertyItem createLockEntry(Target target, Access locked)
    {
        return this.createLockToggle(target, locked);
    }

    public PropertyItem createLockToggle(Target target, Access locked)
    {
        TextLabel lockLabel = TextLabel.EMPTY;
        if (target instanceof Document2)
        {
            lockLabel = ((Document2)target).isLocked() ? new TextLabel(strings[5]) : new TextLabel(strings[8]);
        }
        ButtonFactory unlock = new ButtonFactory(TextLabel.EMPTY, lockLabel, null, ButtonFactory.createIconList(new String[] { strings[6], strings[4] }), buttonSize, locked, Boolean.valueOf(false), JToggleButton.class, null, null, null);
        return new ActionItem(lockLabel, ItemType.LOCK, target, unlock, validationContext);
    }

    @Override
    public List<PanelItem> createReadOnlyItems(Target target)
    {
        Access readonlyAccess = Access.ENABLED;
        if (target instanceof Document2)
        {
            Document2 doc = (Document2)target;
            readonlyAccess = doc.isReadOnly() ? Access.READ_ONLY : Access.ENABLED;
        }
        return this.createSharingItems(target, Access.HIDDEN, readonlyAccess, Access.ENABLED, readonlyAccess);
    }

    @Override
    public PanelItem getDefaultItem(Access modelAccess, Access propsAccess, Target target)
    {
        return defaultItem;
    }

    @Override
    protected void addExtraItems(Target target, List<PanelItem> entries)
    {
        this.addCenterTranslate(target, entries);
        super.addExtraItems(target, entries);
    }

    private void addCenterTranslate(Target target, List<PanelItem> entries)
    {
        CenterTranslateAction action = new CenterTranslateAction(this, "");
        ButtonFactory centerTranslateButtons = new ButtonFactory(new TextLabel(SharingActions.strings[3]), TextLabel.EMPTY, null, Integer.valueOf(32), Access.ENABLED, Boolean.valueOf(true), JButton.class, null, null, action);
        entries.add(new ActionItem(null, TransformProperty.CENTER_TRANSLATE, target, centerTranslateButtons, null));
    }

    @Override
    @NotNull
    public TextLabel getTitle()
    {
        return new TextLabel(SharingActions.strings[16]);
    }

    // decodes the packed string table
    static
    {
        String[] decoded = new String[18];
        int count = 0;
        String packed = "ipY[vg}N8RF3.`Xu\u001cO|54IpY\u0009w.uQw[%n}JLa&x\u001dp]Gw+qOk\u001c[v&p\u001dlTL3${QmQG`g{[8\u000eNp][z)s\u0013}DY|5`\u000eNp][z)s\u0013{YGg\"f\u0013T{SG`hv\\|[L`hxR{WLw\u000eNp][z)s\u0013tSJx\"p\u0012T{SG`hpTyPFt4;Qw_B\u000fNp][z)s\u0013kIK\u007f.gI\u0010Np][z)s\u0013mRE|$\u007fX|\u0011|kOL~%xD8_F\u007f2yS\"\u001c\u0013T{SG`hv\\|[L`hxTvWLw\u001d~yRG|34RhYG33|X8U]v*4Yq]E| .\u001d\nNp][z)s\u0013qX\u0014Np][z)s\u0013kTHa\":_mH]|)";
        int packedLength = packed.length();
        char segmentLength = '\u001f';
        int offset = -1;
        int key = 22;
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
                        mask = 43;
                        break;
                    case 1:
                        mask = 14;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 63;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 81;
                        break;
                    default:
                        mask = 2;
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
            packed = "mwFXe6l\u0002nWSaxoKfOYkb+\u0005\"c'@Y`-fL'QC`=+UnW^c-\u007f\u0002f\u0003Uc4~Oi\u0003_bx\rQoBDe6l\u000csJB`=\rQoBDe6l\u000ctKW~=";
            packedLength = packed.length();
            segmentLength = '\u0016';
            offset = -1;
            key = 9;
            lastPart = true;
        }
        strings = decoded;
        sublistEnabled = new AtomicBoolean(true);
    }
}
