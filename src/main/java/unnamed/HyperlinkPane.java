package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class HyperlinkPane extends JEditorPane implements HyperlinkListener, MouseListener, MouseMotionListener
{

	private static final String[] linkTokens;
	private HtmlPagePanel controller = null;
	private HTMLEditorKit htmlKit = new HTMLEditorKit();
	private int hoverIndex = -1;
	private static String baseUrl;

	// Decodes the packed link tokens, each chunk prefixed by its length
	static
	{
		String[] tokens = new String[3];
		int count = 0;
		setBaseUrl("");
		int[] masks = {63, 66, 103, 109, 9, 71, 122};
		String packed = "\u001arW\u0002y.J\u0003\u0005oH\u0007\u001arW\u0002y.J";
		int packedLength = "\u001arW\u0002y.J\u0003\u0005oH\u0007\u001arW\u0002y.J".length();
		char chunkLength = '\u0007';
		int pos = -1;

		while (true)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do
			{
				chars[index] = (char) (chars[index] ^ (31 ^ masks[index % 7]));
				index++;
			}
			while (index < chars.length);
			tokens[count++] = new String(chars).intern();

			if ((pos += chunkLength) >= packedLength)
			{
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		linkTokens = tokens;
	}

	@Override
	public void repaint(int x, int y, int width, int height)
	{
		super.repaint(0, 0, getWidth(), getHeight());
	}

	public int getHoverIndex()
	{
		return hoverIndex;
	}

	public void setHoverIndex(int hoverIndex)
	{
		this.hoverIndex = hoverIndex;
	}

	public HTMLEditorKit getHtmlKit()
	{
		return htmlKit;
	}

	/**
	 * Creates a read-only HTML pane that passes its link events on to the given panel.
	 *
	 * @param  controller             the panel that handles the links
	 */
	public HyperlinkPane(HtmlPagePanel controller)
	{
		super();
		setEditorKit(htmlKit);
		this.controller = controller;
		hoverIndex = -1;

		addHyperlinkListener(this);
		addMouseMotionListener(this);
		addMouseListener(this);

		setEditable(false);
		setOpaque(true);

		if (getBaseUrl() == null)
		{
			Guard.register(new Guard[1]);
		}
	}

	/**
	 * @see              javax.swing.event.MouseInputListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent e)
	{
	}

	/**
	 * @see              javax.swing.event.MouseInputListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	public void mouseMoved(MouseEvent e)
	{
	}

	/**
	 * @see              java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * @see              java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e)
	{
	}

	/**
	 * @see              java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * @see              java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * @see              java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e)
	{
	}

	public void resetSearch()
	{
	}

	public void hyperlinkUpdate(HyperlinkEvent event)
	{
		handleLink(event);
	}

	public void handleLink(HyperlinkEvent event)
	{
		String baseUrl = getBaseUrl();

		HyperlinkEvent.EventType type = event.getEventType();
		URL url = event.getURL();
		JEditorPane pane = (JEditorPane) event.getSource();
		String requestData = url.toString();
		String path = url.getFile().replace(linkTokens[1], " ");

		if (path.startsWith("/"))
		{
			path = path.substring(1);
		}
		Dataset node = controller.getNode();

		linkHandling:
		{
			if (type == HyperlinkEvent.EventType.ENTERED)
			{
				if ((requestData.contains(linkTokens[2])) && (node != null))
				{
					setHoverIndex(-1);
					int index = 0;
					Iterator iter = node.getItems().iterator();
					boolean skipCheck = baseUrl == null;

					while (skipCheck || iter.hasNext())
					{
						skipCheck = false;
						DataItem tempRequest = (DataItem) iter.next();

						if (tempRequest.getName().toString().equals(path))
						{
							setHoverIndex(index);
							repaint();
							if (baseUrl != null)
							{
								break;
							}
						}
						index++;
					}
					resetSearch();
				}
			}

			if (type == HyperlinkEvent.EventType.ACTIVATED)
			{
				if (requestData.contains(linkTokens[0]))
				{
					if ((node == null) || (getHoverIndex() == -1))
					{
						break linkHandling;
					}
					controller.getPageContainer().execute(CommandKey.CREATE_POV_WINDOW, node.getItems().get(getHoverIndex()));
					repaint();
					if (baseUrl != null)
					{
						break linkHandling;
					}
				}
				String query = "";
				String[] parts = path.replace("\\", "/").split("/");
				int i = 0;
				boolean checkEnd = baseUrl != null;

				while (!checkEnd || (i < (parts.length - 1)))
				{
					if (i == 0)
					{
						query = parts[i];
					}
					if ((i != 0) || (baseUrl == null))
					{
						query = query + "/" + parts[i];
					}
					i++;
					checkEnd = true;
				}
				Dataset docNode = AppContext3.getInstance().findDataset(query);
				controller.navigateTo(docNode, null, null, true);
			}

			if (type == HyperlinkEvent.EventType.EXITED)
			{
				pane.setToolTipText(null);
				if (getHoverIndex() != -1)
				{
					setHoverIndex(-1);
					repaint();
				}
			}
		}

		if (Guard.active() != null)
		{
			setBaseUrl("");
		}
	}

	public static void setBaseUrl(String baseUrl)
	{
		HyperlinkPane.baseUrl = baseUrl;
	}

	public static String getBaseUrl()
	{
		return baseUrl;
	}
}
