/*
 * Builds the panel's tools as three overflow toolbars, with six, three and four items, each filled
 * from a list that the item constructors populate, then creates one extra button that is given
 * this panel. The constructor calls init right after the superclass constructor.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;

public class ToolLayoutPanel extends BasePanel {

	private static final long serialVersionUID = 1L;

	public ToolLayoutPanel(final AppContext4 parent, final int style) {
		super(parent, style);
		init();
	}

	@Override
	public final boolean init() {

		final Flag[] flags = BasePanel.getFlags();
		final int dim = getStyle();
		// Each toolbar gets a size of (style + 24) by (style + 8), so a style of 32 gives 56 by
		// 40.
		final Dimension daddy = new Dimension((dim + 8) + 16, dim + 8);

		// Each item adds itself to the list it is given.
		final ArrayList editButtons = new ArrayList<>();
		new FirstEditItem(dim, editButtons);
		new SecondEditItem(dim, editButtons);
		new ThirdEditItem(dim, editButtons);
		new FourthEditItem(dim, editButtons);
		new FifthEditItem(dim, editButtons);
		new SixthEditItem(dim, editButtons);
		// Each toolbar is built after all its items, so it receives the full list.
		add(new OverflowToolBar(editButtons, daddy));

		final ArrayList modeButtons = new ArrayList<>();
		new FirstModeItem(dim, modeButtons);
		new SecondModeItem(dim, modeButtons);
		new ThirdModeItem(dim, modeButtons);
		add(new OverflowToolBar(modeButtons, daddy));

		final ArrayList testButtons = new ArrayList<>();
		new FirstTestItem(dim, testButtons);
		new SecondTestItem(dim, testButtons);
		new ThirdTestItem(dim, testButtons);
		new FourthTestItem(dim, testButtons);
		add(new OverflowToolBar(testButtons, daddy));

		new ExtraToolButton(this, dim);
		if (flags != null) {
			Flag.store(new Flag[4]);
		}

		return true;
	}
}
