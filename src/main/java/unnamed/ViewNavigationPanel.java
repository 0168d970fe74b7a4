package unnamed;

import annotations.NotNull;

import render.Nullable2;
import render.ImagePaint;
import render.PaintFactory;
import render.ToolbarButton;
import render.ToggleButton;
import render.RenderNode;
import render.Outline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.geom.RoundRectangle2D;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Button panel located in the scene view to change the current view point or other properties
 */
public class ViewNavigationPanel extends Nullable2 {

	private static final int ICON_SIZE = 30;

	private static final String[] labels;

	// Decodes the packed label table
	static {
		String[] decoded = new String[63];
		int index = 0;
		String packed = "\u000f^x)7;}\n\u0006\u007f.4#r@[b!\u0005\u0007Hc((\u000e\u0003Dz#v&u\u0009Cxh+:{\u000c\u001d_m22;r\u001d\u0005|(<\u0015\u0003Dz#v5n\u0001^b\"v7p\u0001Xih+:{%:Cif=8eA\\m*0t~\u001b_x)5tr\u000bNh5{5<\u0019J`-{\"u\u000b\\\u0015\u0000Jz/<5h\u0007Dbh(7n\u000bNb53;h\u000e\u0018Bi1v&u\u0009Cxh+:{\u0012\u0000Jz/<5h\u0007Dbh=8e\u0019J`-\u000e\u0018Bi1v2n\u0001Exh+:{\u000b\u0003Dz#v!l@[b!\u000f\u0018Bi1v8y\u0008_8su$r\u0009\r\u0018Bi1v6}\r@\"653\u0007\u0008Guh+:{\u0012\u001eDe(/7p\u0001^hk42z@[b!\u000e\u001eDe(/7p\u0001^hh+:{\u000f\u0002Do'7=f\u000b\u0006c(u$r\u0009\u0010\u0003Dz#v2s\u001c\\m4?zl\u0000L\u0016\u0000Jz/<5h\u0007Dbh3!q\u000fEd#23t\u001a\u0013\u0000Jz/<5h\u0007Dbh( }\u001aBc((\u000c\u0002Do'7=f\u000b\u0005|(<\u000e\u0003Dz#v7p\u0001Xih+:{\u000f\u0003Dz#v5n\u0001^b\"u$r\u0009\u000e\u0001]i475eCDbh+:{\u0013\u0000Jz/<5h\u0007Dbh:!h\u0001Gc'?):Cif3!q\u000fE,.>={\u0006_,$. h\u0001E,(>1x\u001d\u000bmf,5p\u0005\u000bz/>#\u001a\u0000Jz/<5h\u0007Dbh:!h\u0001Gc'?zp\u0001Jh#?\u0014\u0008D~#23rCXx'/=s\u0000X\"653\u0017\u0008D~#23rCXx'/=s\u0000X!)5zl\u0000L\u000f\u001eN~5+1\u007f\u001aBz#u$r\u0009\u000b\u0000Jz/<5h\u0007Dbh\u000f\u0000Jz/<5h\u0007Dbh6;j\u000b\u0011\u001dH~#>:o\u0006Dxk4:2\u001eEk\u0015\u0000Jz/<5h\u0007Dbh+&s\u0004No22;r";
		int packedLength = packed.length();
		char chunkLength = '\u0012';
		int position = -1;
		decode:
		while (true) {
			int key = 99;
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			int mode = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int k = 0;
				do {
					int mask;
					switch (k % 7) {
						case 0:
							mask = 13;
							break;
						case 1:
							mask = 72;
							break;
						case 2:
							mask = 111;
							break;
						case 3:
							mask = 37;
							break;
						case 4:
							mask = 56;
							break;
						case 5:
							mask = 55;
							break;
						default:
							mask = 127;
							break;
					}
					chars[k] = (char) (chars[k] ^ (key ^ mask));
					k++;
				} while (k < chars.length);
				String value = new String(chars).intern();
				if (mode == 0) {
					decoded[index++] = value;
					if ((position += chunkLength) >= packedLength) {
						break decode;
					}
					chunkLength = packed.charAt(position);
				} else {
					decoded[index++] = value;
					if ((position += chunkLength) < packedLength) {
						chunkLength = packed.charAt(position);
						continue decode;
					}
					packed = "q+\u0000X\u001fQ\u0010a6K_\\Z\u0010o7\u0008N\\\u0010\u001db+\u0002GF\u0013\u0005i%\rq+\u0000X\u001fY\u001ap,K_\\Z\rj-\u0013J\u001fY\u001ap,K_\\Z\u0011j-\u0013J\u001f_\u0014d)\u0012N@Y[w,\u0002\u0009k#\u001cJ@\u0013\u0005i%\u0008p#\u0009D\u001cM\u001b`\u0012i#\u0013FU\\\u0001n-\u000b\u0001]K\u0010u.\u0004V\u0010q+\u0000X\u001fO\u001c`*\u0011\u001b\u0007\u0013\u0005i%\u000cf7\u0011@^R\u0014cl\u0015AU\u000bh4\u0000]^\\\u000c)2\u000bH\u0010t6\u0004[[R\u001bto\nIT\u0013\u0005i%\u000et!\u0017JWS\u0006o-\u0011\u0001BS\u0012\u000ck#\u001cJ@\u0010\u001ail\u0015AU\u0010i#\u0013FU\\\u0001n-\u000b\u0001DT\u0010pl\u0015i#\u0013FU\\\u0001n-\u000b\u0001BR\u001ci6\u0006C]H\u0011\u0010h0\u0011G]Z\u0007f2\rFQ\u0013\u0005i%\u0010t;\u000bL\u001fM\u0007b1\u0016JV\u0013\u0005i%\u0015i#\u0013FU\\\u0001n-\u000b\u0001_R\u0003b#\u0017@GS\u0011\ni#\u0013FU\\\u0001n-\u000b\u0010i#\u0013FU\\\u0001n-\u000b\u0001@X\u0006b6\u0008t;\u000bL\u001cM\u001b`\u000bq+\u0000X\u001fH\u0005)2\u000bH\u0008j-\u0013J\u001cM\u001b`\u0013i#\u0013FU\\\u0001n-\u000b\u0001^R\u0016f.\u000cUW\u001ai#\u0013FU\\\u0001n-\u000b\u0001TR\u0007b+\u0002AAI\u0014s+\nAA<I-EY[N\u0000f.\u000c\\SI\u001ch,E\\WO\u0003n!\u0000\u0015\u0012I\u001dbb\u0015@[S\u0001'!\u0009@GYUe7\u0011[]SUn1ECW[\u0001'-\u0010[\rj-\u0013J\u001fQ\u0010a6K_\\Z\u0010i#\u0013FU\\\u0001n-\u000b\u0001^\\\u000cb0";
					packedLength = packed.length();
					chunkLength = '\r';
					position = -1;
				}
				key = 10;
				position++;
				chunk = packed.substring(position, position + chunkLength);
				mode = 0;
			}
		}
		labels = decoded;
	}

	private static final Path ICON_DIR = Paths.get(ViewNavigationPanel.labels[1], ViewNavigationPanel.labels[53]);
	private static final Paint PANEL_FILL = new Color(160, 160, 160, 250);
	private static final Paint BUTTON_FILL = new Color(160, 160, 160, 150);
	private static final Paint BUTTON_HOVER_FILL = new Color(180, 180, 180, 250);
	private float visibility = 0.0F;

	ViewNavigationPanel(AppContext view) {
		super(view);
		panelFill = PANEL_FILL;
		hoverFill = BUTTON_HOVER_FILL;
		buttonFill = BUTTON_FILL;
	}

	ViewNavigationPanel(ViewNavigationPanel source) {
		super(source.view);
		panelFill = source.panelFill;
		hoverFill = source.hoverFill;
		buttonFill = source.buttonFill;
		gap = source.gap;
	}

	@Override
	protected boolean isAnimated() {
		return false;
	}

	@Override
	protected int getTriggerEvent() {
		return EventType.EVT_TYPE_MOUSE_PRESSED.combine(new EventType[]{EventType.EVT_TYPE_MOUSE_RELEASED});
	}

	@Override
	public int getButtonHeight() {
		return super.getButtonHeight();
	}

	private Integer getInsetOffset() {
		return CollectionUtil.maxOf(this.items, RenderNode::getButtonWidth, 0);
	}

	@Override
	public RoundRectangle2D layoutShape(Dimension componentSize) {
		int height = this.getButtonHeight();
		int width = this.getButtonWidth();

		int x = this.getInsetOffset().intValue() + 1;
		int y = (int) (this.visibility * (componentSize.height - height) / 2.0F);
		return new RoundRectangle2D.Double(x, y, width, height, 10.0D, 10.0D);
	}

	private static ViewNavigationPanel buildMoveSubMenu(ViewNavigationPanel parent, ViewAction action) {
		ViewNavigationPanel subMenu = new ViewNavigationPanel(parent);
		subMenu.setCollapsed(false);
		List<ToolbarButton> actionButtons = buildActionButtons(parent.getView(), action);
		for (ToolbarButton button : actionButtons) {
			subMenu.add(button);
		}

		return subMenu;
	}

	private static List<ToolbarButton> buildActionButtons(AppContext view, ViewAction action) {
		List<ToolbarButton> actionButtons = new ArrayList<>();
		switch (action) {
			case MOVE_AROUND:
				actionButtons.add(createDirectionButton(view, ViewDirection.FRONT, ViewNavigationPanel.labels[9]));
				actionButtons.add(createDirectionButton(view, ViewDirection.RIGHT, ViewNavigationPanel.labels[7]));
				actionButtons.add(createDirectionButton(view, ViewDirection.BACK, ViewNavigationPanel.labels[12]));
				actionButtons.add(createDirectionButton(view, ViewDirection.LEFT, ViewNavigationPanel.labels[34]));
				actionButtons.add(createDirectionButton(view, ViewDirection.UP, ViewNavigationPanel.labels[56]));
				actionButtons.add(createDirectionButton(view, ViewDirection.DOWN, ViewNavigationPanel.labels[36]));
				actionButtons.add(createDirectionButton(view, ViewDirection.LEFT_45, ViewNavigationPanel.labels[11]));
				actionButtons.add(createDirectionButton(view, ViewDirection.RIGHT_45, ViewNavigationPanel.labels[42]));
				break;
			case MOVE_LEGACY:
				actionButtons.add(createMoveButton(view, MoveDirection.MOVE_RIGHT, ViewNavigationPanel.labels[2]));
				actionButtons.add(createMoveButton(view, MoveDirection.MOVE_LEFT, ViewNavigationPanel.labels[61]));
				actionButtons.add(createMoveButton(view, MoveDirection.MOVE_UP, ViewNavigationPanel.labels[10]));
				actionButtons.add(createMoveButton(view, MoveDirection.MOVE_DOWN, ViewNavigationPanel.labels[37]));
				// fall through
			case ZOOM:
				actionButtons.add(createMoveButton(view, MoveDirection.MOVE_FORWARD, ViewNavigationPanel.labels[17]));
				actionButtons.add(createMoveButton(view, MoveDirection.MOVE_BACKWARD, ViewNavigationPanel.labels[38]));
				break;
			default:
				break;
		}

		return actionButtons;
	}

	private static ToolbarButton createDirectionButton(AppContext view, ViewDirection direction, String icon) {
		ImagePaint iconPaint = PaintFactory.loadImage(ICON_DIR.resolve(icon), ICON_SIZE, view);
		ToolbarButton button = new ToolbarButton(iconPaint, iconPaint, Color.DARK_GRAY.brighter(), new Messages(ViewNavigationPanel.labels[48].concat(direction.name())), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(v -> view.setViewDirection(direction));
		return button;
	}

	private static ToolbarButton createMoveButton(AppContext view, MoveDirection direction, String icon) {
		ImagePaint iconPaint = PaintFactory.loadImage(ICON_DIR.resolve(icon), ICON_SIZE, view);
		ToolbarButton button = new ToolbarButton(iconPaint, iconPaint, Color.DARK_GRAY.brighter(), new Messages(ViewNavigationPanel.labels[30].concat(direction.name())), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(v -> direction.apply(view));
		return button;
	}

	public static ViewNavigationPanel create(@NotNull AppContext view, List<ViewAction> actions) {
		ViewNavigationPanel panel = new ViewNavigationPanel(view);
		panel.visibility = 1.0F;

		addActionButtons(panel, actions);
		return panel;
	}

	private static void addActionButtons(ViewNavigationPanel panel, List<ViewAction> actions) {
		if (panel != null && actions != null) {
			Iterator<ViewAction> actionItr = actions.iterator();
			while (actionItr.hasNext()) {
				ViewAction action = actionItr.next();
				switch (action) {
					case MOVE_AROUND:
						addMoveAroundButtons(panel);
						break;
					case MOVE_LEGACY:
						addMoveLegacyButtons(panel);
						break;
					case FLY_WALK:
						addSwitchButtons(panel);
						break;
					case HUMAN_HEIGHT:
						addSceneButton(panel);
						break;
					case PROJECTION_CAMERA:
						addPerspectiveButton(panel);
						break;
					case RESET_VIEW:
						addSyncButton(panel);
						break;
					case DISPLAY_POINT_CLOUD:
						addView3DButton(panel);
						break;
					case DISPLAY_STATIONS:
						addViewToggleButton(panel);
						break;
					case DISPLAY_AUTOLOAD:
						addAutoloadButton(panel);
						break;
					case SEPARATOR:
						addBackground(panel);
						break;
					case LOCALIZE_ON_2D:
						addMapButtons(panel);
						break;
					case SCREENSHOT:
						addImageButtons(panel);
						break;
					case SWITCH_STATIONS:
						addSceneButtons(panel);
						break;
					case ZOOM:
						addZoomButtons(panel);
						break;
					case FOREIGN_STATIONS:
						if (AppContext3.isAvailable()) {
							addToggleButton(panel);
						}
						break;
					default:
						break;
				}
			}
		}
	}

	private static void addZoomButtons(ViewNavigationPanel panel) {
		for (ToolbarButton button : buildActionButtons(panel.getView(), ViewAction.ZOOM)) {
			panel.add(button);
		}
	}

	private static void addSceneButtons(@NotNull ViewNavigationPanel panel) {
		addButton(panel, ViewNavigationPanel.labels[62], ViewNavigationPanel.labels[39], ViewNavigationPanel.labels[47],
			(v) -> {
				AppContext view = panel.getView();
				if (view != null) {
					view.toggleSceneLayer();
				}
			});
		addButton(panel, ViewNavigationPanel.labels[41], ViewNavigationPanel.labels[44], ViewNavigationPanel.labels[23],
			(v) -> {
				AppContext view = panel.getView();
				if (view != null) {
					view.toggleSceneOverlay();
				}
			});
	}

	private static void addImageButtons(ViewNavigationPanel panel) {
		addButton(panel, ViewNavigationPanel.labels[6], ViewNavigationPanel.labels[46], ViewNavigationPanel.labels[32],
			(v) -> Context2.getInstance().toggleImages(panel.getView()));
	}

	private static void addMapButtons(ViewNavigationPanel panel) {
		addButton(panel, ViewNavigationPanel.labels[58], ViewNavigationPanel.labels[20], ViewNavigationPanel.labels[16],
			(v) -> {
				AppContext view = panel.getView();
				DataItem dataItem = null;
				if (view != null) {
					dataItem = view.getDataItem();
				}
				if (dataItem != null) {
					Context2.getInstance().showItem(dataItem, true, true);
				}
			});
	}

	public static ViewNavigationPanel createToggleButton(ViewNavigationPanel panel, AppContext view, String tooltip, String image1, String image2, Consumer<PickEvent> action) {
		if (panel == null) {
			panel = create(view, (List) null);
		}
		addButton(panel, tooltip, image1, image2, action);
		return panel;
	}

	private static void addSyncButton(ViewNavigationPanel panel) {
		ImagePaint on = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[55]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint off = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[51]), ViewNavigationPanel.ICON_SIZE, panel);
		ToolbarButton button = new ToolbarButton(on, off, Color.DARK_GRAY, new Messages(ViewNavigationPanel.labels[54]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(v -> {
			panel.getView().synchronize();
		});
		panel.add(button);
	}

	public static void addButton(ViewNavigationPanel panel, String tooltip, String imageFile1, String imageFile2, Consumer<PickEvent> action) {
		ImagePaint image1 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(imageFile1), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint image2 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(imageFile2), ViewNavigationPanel.ICON_SIZE, panel);
		ToolbarButton button = new ToolbarButton(image1, image2, Color.DARK_GRAY, new Messages(tooltip), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(action);
		panel.add(button);
	}

	private static void addBackground(Nullable2 panel) {
		Outline bg = new Outline();
		PaintFactory.applyPaints(bg, Color.BLACK);
		panel.add(bg);
	}

	private static void addPerspectiveButton(ViewNavigationPanel panel) {
		ToolbarButton button = new ToolbarButton(ViewNavigationPanel.ICON_SIZE, new Messages(ViewNavigationPanel.labels[33]));
		ImagePaint icon1 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[29]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint icon2 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[50]), ViewNavigationPanel.ICON_SIZE, panel);
		addToggle(button, icon1, icon2, () -> {
			return panel.getView().getProjection() == ProjectionType.PERSPECTIVE ? true : false;
		});
		button.setAction(event -> {
			AppContext view = panel.getView();
			if (view.getProjection() == ProjectionType.PERSPECTIVE) {
				view.setProjection(ProjectionType.ORTHOGRAPHIC);
			} else {
				view.setProjection(ProjectionType.PERSPECTIVE);
			}
		});
		panel.add(button);
	}

	private static void addAutoloadButton(ViewNavigationPanel panel) {
		if (Feature.ImportAutoload.isEnabled()) {

			ImagePaint icon = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[43]), ViewNavigationPanel.ICON_SIZE, panel);
			ToolbarButton button = new ToolbarButton(icon, icon, Color.DARK_GRAY, new Messages(ViewNavigationPanel.labels[24]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
			Project2 project = AppContext3.getInstance().getActiveProject();
			if (project != null) {
				Document2 autoload = project.getDocuments().find(ExportLevel.AutoloadFiles);
				AppContext view = panel.getView();
				if (autoload != null && autoload.isLoaded()) {
					button.setTooltip(new Messages(ViewNavigationPanel.labels[26]));
					ImagePaint icon2 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[0]), ViewNavigationPanel.ICON_SIZE, panel);

					if (view instanceof WalkView) {
						addToggle(button, icon2, icon, autoload::isDrawnIn3D);
						button.setAction(event -> autoload.setDrawFlag(DrawMode.DRAWN_IN_3D, !autoload.isDrawnIn(view), true));
					} else if (view instanceof DocumentSource) {
						addToggle(button, icon2, icon, autoload::isDrawnInMap);
						button.setAction(event -> autoload.setDrawFlag(DrawMode.DRAWN_IN_MAP, !autoload.isDrawnIn(view), true));
					}
				}
			}
			panel.add(button);
		}
	}

	private static void addToggleButton(ViewNavigationPanel panel) {
		ImagePaint icon1 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[28]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint icon2 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[27]), ViewNavigationPanel.ICON_SIZE, panel);

		ToolbarButton button = new ToolbarButton(icon1, icon2, Color.DARK_GRAY, new Messages(ViewNavigationPanel.labels[59]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(event -> Context2.getInstance().setToggleActive(!Context2.getInstance().isToggleActive(), true));
		addToggle(button, icon1, icon2, () -> Context2.getInstance().isToggleActive());
		panel.add(button);
	}

	private static void addViewToggleButton(ViewNavigationPanel panel) {
		ImagePaint image = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[3]), ViewNavigationPanel.ICON_SIZE, panel);
		ToolbarButton button = new ToolbarButton(image, image, Color.DARK_GRAY.brighter(), new Messages(ViewNavigationPanel.labels[19]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(event -> {
			AppContext view = panel.getView();
			view.setViewToggled(!view.isViewToggled(), true);
		});

		ImagePaint icon1 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[45]), ViewNavigationPanel.ICON_SIZE, panel);
		addToggle(button, image, icon1, panel.getView()::isViewToggled);
		panel.add(button);
	}

	private static void addView3DButton(ViewNavigationPanel panel) {
		Context2 visualisationService = Context2.getInstance();
		if (visualisationService == null) {
			Log.logger.error(ViewNavigationPanel.labels[60]);
			return;
		}

		ToolbarButton button = new ToolbarButton(ViewNavigationPanel.ICON_SIZE, new Messages(ViewNavigationPanel.labels[49]));
		button.setAction(event -> {
			visualisationService.setViewMode(!panel.getView().isView3D(), ViewMode.VIEW3D);
		});

		ImagePaint image = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[14]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint icon1 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[15]), ViewNavigationPanel.ICON_SIZE, panel);
		addToggle(button, icon1, image, panel.getView()::isView3D);
		panel.add(button);
	}

	private static void addSwitchButtons(ViewNavigationPanel panel) {
		if (!(panel.getView() instanceof WalkView)) {
			Log.logger.error(ViewNavigationPanel.labels[5]);
			return;
		}

		WalkView view = (WalkView) panel.getView();
		ToolbarButton button = new ToolbarButton(ViewNavigationPanel.ICON_SIZE, new Messages(ViewNavigationPanel.labels[8]));

		ImagePaint icon1 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[13]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint icon2 = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[40]), ViewNavigationPanel.ICON_SIZE, panel);
		addToggle(button, icon2, icon1, view::isSwitchActive);
		button.setAction(event -> view.toggleSwitch());
		panel.add(button);
	}

	private static void addSceneButton(ViewNavigationPanel panel) {
		if (!(panel.getView() instanceof WalkView)) {
			Log.logger.error(ViewNavigationPanel.labels[25]);
			return;
		}

		WalkView view = (WalkView) panel.getView();
		ImagePaint icon = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[35]), ViewNavigationPanel.ICON_SIZE, panel);
		ToolbarButton button = new ToolbarButton(icon, icon, Color.DARK_GRAY.brighter(), new Messages(ViewNavigationPanel.labels[18]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		button.setAction(event -> view.resetScene());
		panel.add(button);
	}

	private static void addToggle(@NotNull ToolbarButton button, @NotNull Paint icon1, @NotNull Paint icon2, @NotNull BooleanSupplier active) {
		PaintFactory.setPrimaryPaint(button, PaintFactory.conditionalPaint(icon1, icon2, active));
		PaintFactory.setSecondaryPaint(button, PaintFactory.conditionalPaint(icon2, icon1, active));
	}

	private static void addMoveAroundButtons(ViewNavigationPanel panel) {
		ViewNavigationPanel subMenu = buildMoveSubMenu(panel, ViewAction.MOVE_AROUND);
		panel.add((RenderNode) subMenu);

		ImagePaint plusIcon = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[22]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint minusIcon = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[4]), ViewNavigationPanel.ICON_SIZE, panel);
		ToggleButton toggle = new ToggleButton(plusIcon, plusIcon, minusIcon, Color.DARK_GRAY.brighter(), new Messages(ViewNavigationPanel.labels[52]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		toggle.setAction(v -> subMenu.setCollapsed(!subMenu.isCollapsed()));
		panel.add((RenderNode) toggle);
	}

	private static void addMoveLegacyButtons(ViewNavigationPanel panel) {
		ViewNavigationPanel subMenu = buildMoveSubMenu(panel, ViewAction.MOVE_LEGACY);
		panel.add((RenderNode) subMenu);

		ImagePaint plusIcon = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[57]), ViewNavigationPanel.ICON_SIZE, panel);
		ImagePaint minusIcon = PaintFactory.loadImage(ViewNavigationPanel.ICON_DIR.resolve(ViewNavigationPanel.labels[21]), ViewNavigationPanel.ICON_SIZE, panel);
		ToggleButton toggle = new ToggleButton(plusIcon, plusIcon, minusIcon, Color.DARK_GRAY.brighter(), new Messages(ViewNavigationPanel.labels[31]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
		toggle.setAction(v -> subMenu.setCollapsed(!subMenu.isCollapsed()));
		panel.add((RenderNode) toggle);
	}

	/** Shows the panel's buttons over the view (active) or folds them away. */
	public void setActive(boolean active) {
		setCollapsed(!active);
	}
}
