package unnamed;

import annotations.NotNull;

import java.awt.Color;
import java.io.Console;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import org.apache.logging.log4j.Logger;

public abstract class ExporterBase
{
	public Config getConfig()
	{
		return this.getSession().getView();
	}

	public Context2 getContext()
	{
		return this.getSession().getSource();
	}

	@NotNull
	public DocumentLoader3 getSession()

	{
		return this.session;
	}

	@NotNull
	protected DocumentLoader3 session;

	protected int pageCount = 0;

	protected int processedPages = 0;

	protected static boolean skipCache = false;

	public boolean ignoreErrors = false;

	public boolean cancelled = false;


	protected GraphHolder pageFilter = null;


	public void setPageFilter( GraphHolder filter )
	{
		this.pageFilter = filter;
	}

	public File getOutputFile()
	{
		return this.getSession().getFile();
	}

	public int getPageCount()
	{
		return this.pageCount;
	}

	public int getProcessedPages()
	{
		return this.processedPages;
	}

	public ActionInfo getProps()
	{
		return this.getSession().getDetails();
	}

	public ErrorLog getReport()
	{
		return this.getSession().getLog();
	}

	public boolean isStreaming()
	{
		return false;
	}

	protected void attachProgress( DocumentLoader3 loader )
	{
		final Desktop2 desktop = loader.getContext();
		if ( desktop != null )
		{
			this.setProgressListener((done,total) ->
			{
				desktop.setProgress((int)( 100.0F * (float)done.longValue() / (float)total.longValue() ));
			});
		}
	}

	protected BiConsumer<Long, Long> progressListener = BaseLoader.NO_PROGRESS;

	void setProgressListener( BiConsumer<Long, Long> listener )
	{
		int flag = Flags.secondary();
		if ( listener != null )
		{
			this.progressListener = listener;
			if ( flag == 0 )
			{
				return;
			}
		}

		this.progressListener = BaseLoader.NO_PROGRESS;
	}

	protected void logTotals()
	{
		this.log(ActionInfo.CATEGORY,new Messages(lookupStrings[7]).toString() + this.pageCount);
		this.log(ActionInfo.CATEGORY,new Messages(lookupStrings[17]).toString() + (this.pageCount - this.processedPages));
		this.log(ActionInfo.CATEGORY,new Messages(lookupStrings[15]).toString() + this.processedPages);
	}

	public ExporterBase( DocumentLoader3 session )
	{
		this.session = session;
	}

	public abstract Document2 createRoot();

	protected static Document2 buildPageTree( TreeNode node, Document2 parent, ActionInfo info, Settings2 mapping )
	{
		int flag = Flags.secondary();
		if ( node == null )
		{
			return null;
		}
		else
		{
			Settings2 properties = node.getProperties();
			final long id = (long)((Integer)properties.get(lookupStrings[10]));
			Document2 document = new Document2();
			document.setName(node.getName(),false);
			document.setId(id);
			Color color = (Color)node.getProperties().get(lookupStrings[16]);
			if ( color != null )
			{
				document.setColor(color);
			}

			if ( parent != null )
			{
				parent.addChild(document);
			}

			mapping.put(node.getProperties().get(lookupStrings[3]),document);
			if ( node.getChildren() != null )
			{
				Iterator children = node.getChildren().iterator();
				byte state;
				if ( flag != 0 )
				{
					state = 0;
				}
				else
				{
					state = 1;
				}

				do
				{
					if ( state != 0 )
					{
						if ( !children.hasNext() )
						{
							break;
						}

						state = 0;
						continue;
					}

					TreeNode child = (TreeNode)children.next();
					buildPageTree(child,document,info,mapping);
					state = 1;
				}
				while ( true );
			}

			return document;
		}
	}

	protected static Clip buildNodes( TreeNode node, EventBus bus, Clip parent, Color color, ActionInfo info, Settings2 mapping, int[] nextId, int idOffset )
	{
		int flag = Flags.primary();
		if ( node == null )
		{
			return null;
		}
		else
		{
			Document2 document = new Document2();
			document.setName(node.getName(),false);
			int id = nextId[0] + idOffset;
			document.setId((long)id);
			nextId[0] = id;
			if ( color != null )
			{
				document.setColor(color);
				if ( flag == 0 )
				{
					document.setColor(GraphHolder.DEFAULT_COLOR);
				}
			}
			else
			{
				document.setColor(GraphHolder.DEFAULT_COLOR);
			}

			Date now = new Date();
			document.setDepth(0);
			document.setCreated(now);
			document.setModified(now,false);
			if ( parent != null )
			{
				parent.getDocument().addChild(document);
			}

			Clip clip = new Clip(bus);
			clip.setDocument(document);
			if ( parent != null )
			{
				parent.addChild(clip);
			}

			mapping.putPair(node,document,clip);
			if ( node.getChildren() != null )
			{
				Iterator children = node.getChildren().iterator();
				byte state;
				if ( flag == 0 )
				{
					state = 0;
				}
				else
				{
					state = 1;
				}

				do
				{
					if ( state != 0 )
					{
						if ( !children.hasNext() )
						{
							break;
						}

						state = 0;
						continue;
					}

					TreeNode child = (TreeNode)children.next();
					buildNodes(child,bus,clip,color,info,mapping,nextId,idOffset);
					state = 1;
				}
				while ( true );
			}

			return clip;
		}
	}

	public static EventBus buildTree( TreeNode node, Color color, ActionInfo info, Settings2 mapping, int[] nextId, int idOffset )
	{
		EventBus bus = new EventBus(false,null);
		if ( node == null )
		{
			return null;
		}
		buildNodes(node,bus,bus.getRoot(),color,info,mapping,nextId,idOffset);
		return bus;
	}

	public static void writeDocument( Document2 document, String path ) throws IOException
	{
		Log.LOGGER.info(lookupStrings[1]);
		File file = new File(path);
		DocumentWriter.write(document, file);
	}

	public static void pauseConsole()
	{
		Console console = System.console();
		if ( console != null )
		{
			console.format(lookupStrings[11]);
			console.readLine();
		}

	}

	public Document2 export( Context2 context, TreeNode root, Clip clip, Color color, boolean insert, boolean replace, @NotNull ErrorLog errorLog, int[] counts, boolean extraOption, InsertOptions options )
	{
		Logger logger = Log.LOGGER;
		logger.debug(lookupStrings[14]);
		final Settings2 mapping = new Settings2();
		final int flag = Flags.primary();
		final Project2 project = AppContext3.getProject(clip);
		final int mode = flag;
		final Document2 document = BundleLoader.buildTree(null, root, context, clip, color, insert, replace, errorLog::add, mapping);
		if ( insert )
		{
			Log.LOGGER.debug(lookupStrings[5]);
			if ( mode == 0 )
			{
				Log.LOGGER.debug(lookupStrings[12]);
			}
		}
		else
		{
			Log.LOGGER.debug(lookupStrings[12]);
		}

		// counts the inserted handles per handle type
		final Settings2 typeCounts = new Settings2();
		final AtomicInteger handleCount = new AtomicInteger(0);
		root.visit((TreeNode node) ->
		{
			int nodeFlag = Flags.primary();
			List handles = node.getHandles();
			int nodeMode = nodeFlag;
			if ( handles == null )
			{
				return;
			}

			Document2 target;
			Clip targetClip;
			if ( !skipCache )
			{
				target = (Document2)mapping.get(node);
				targetClip = (Clip)mapping.getExtra(node);
				if ( nodeMode == 0 )
				{
					target = document;
					targetClip = target.getClip();
				}
			}
			else
			{
				target = document;
				targetClip = target.getClip();
			}

			Iterator handleIterator = handles.iterator();
			int state;
			if ( nodeMode == 0 )
			{
				state = 0;
			}
			else
			{
				state = 1;
			}

			while ( true )
			{
				if ( state != 0 )
				{
					if ( !handleIterator.hasNext() )
					{
						return;
					}

					state = 0;
					continue;
				}

				DocumentHandle handle = (DocumentHandle)handleIterator.next();
				int handleIndex = handleCount.incrementAndGet();
				if ( insert && project != null && project.getInserter() != null )
				{
					project.getInserter().insert(handle, targetClip, options, replace, -1, null);
					if ( nodeMode == 0 )
					{
						target.add(handle);
					}
				}
				else
				{
					target.add(handle);
				}

				typeCounts.put(Integer.valueOf(handle.getTypeId()), Integer.valueOf(typeCounts.getInt(Integer.valueOf(handle.getTypeId()), 0) + 1));
				if ( handleIndex % 5000 == 0 )
				{
					Log.LOGGER.debug(handleIndex + lookupStrings[0]);
					state = 1;
					continue;
				}

				state = 1;
			}
		});
		if ( counts != null )
		{
			log(ActionInfo.CATEGORY, new Messages(lookupStrings[20]).toString() + lookupStrings[6] + counts[0]);
			int index = 1;
			int countState;
			if ( mode == 0 )
			{
				countState = 0;
			}
			else
			{
				countState = 1;
			}

			while ( true )
			{
				if ( countState != 0 )
				{
					if ( index >= counts.length )
					{
						break;
					}

					countState = 0;
				}
				else
				{
					if ( counts[index] > 0 )
					{
						log(ActionInfo.CATEGORY, new Messages(lookupStrings[21]).toString() + lookupStrings[4] + index + lookupStrings[13] + counts[index]);
					}

					index++;
					countState = 1;
				}
			}
		}

		log(ActionInfo.CATEGORY, new Messages(lookupStrings[18]).toString() + lookupStrings[9] + handleCount.get());
		Iterator entries = typeCounts.entries().iterator();
		int entryState;
		if ( mode == 0 )
		{
			entryState = 0;
		}
		else
		{
			entryState = 1;
		}

		while ( true )
		{
			if ( entryState != 0 )
			{
				if ( !entries.hasNext() )
				{
					return document;
				}

				entryState = 0;
				continue;
			}

			Map.Entry entry = (Map.Entry)entries.next();
			int type = (Integer)entry.getKey();
			int total = (Integer)entry.getValue();
			log(ActionInfo.CATEGORY, new Messages(lookupStrings[19]).toString() + lookupStrings[8] + DocumentHandle.typeName(type) + lookupStrings[2] + total);
			entryState = 1;
		}
	}

	public void log( final String category, final String message )
	{
		this.getReport().addEntry(category,message);
	}

	private static final String[] lookupStrings;

	// Decodes the lookup strings.
	static
	{
		String[] decoded = new String[22];
		int count = 0;
		String encoded = "\u0004\u001fW\u0000u\u0001rWW_\u0000b\u0008eP\u0012R\u0014s\u0005_\u001ax\u0003p\u0004\u0003^\u000b1\u0009xG\u0002[\u000b\u007f\u0019\u0002\u001eW\u0002M\u0013\u0001\u0004&m\u0019E\u000bc\u0019~J\u0010\u0016\u001ay\u00087L\u0016X\n}\u0008d\u0004\u001eX\u001a~McL\u0012\u0016\u001ec\u0002}A\u0014B\u0002\u001eW\u000cA\u000fF\u0001c\u00199T\u0016Q\u000bb\u0001\u0004\u0002\u001eW\u0002M\u0013";
		int encodedLength = "\u0004\u001fW\u0000u\u0001rWW_\u0000b\u0008eP\u0012R\u0014s\u0005_\u001ax\u0003p\u0004\u0003^\u000b1\u0009xG\u0002[\u000b\u007f\u0019\u0002\u001eW\u0002M\u0013\u0001\u0004&m\u0019E\u000bc\u0019~J\u0010\u0016\u001ay\u00087L\u0016X\n}\u0008d\u0004\u001eX\u001a~McL\u0012\u0016\u001ec\u0002}A\u0014B\u0002\u001eW\u000cA\u000fF\u0001c\u00199T\u0016Q\u000bb\u0001\u0004\u0002\u001eW\u0002M\u0013"
				.length();
		char chunkLength = '\u0011';
		int position = -1;
		decode:
		while ( true )
		{
			int key = 111;
			position++;
			String chunk = encoded.substring(position,position + chunkLength);
			int phase = -1;
			while ( true )
			{
				int currentPhase = phase;
				int previousPhase = phase;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int limit = charCount;
				char[] buffer = chars;
				int currentKey = key;
				int checkDone;
				if ( charCount <= 1 )
				{
					checkDone = 0;
				}
				else
				{
					checkDone = 1;
				}

				while ( true )
				{
					if ( checkDone != 0 )
					{
						int limitCopy = limit;
						char[] bufferCopy = buffer;
						int keyCopy = currentKey;
						limit = limitCopy;
						if ( limitCopy <= index )
						{
							String value = new String(buffer).intern();
							int remaining = limit;
							switch ( currentPhase )
							{
								case 0:
									decoded[count++] = value;
									if ( ( position += chunkLength ) < encodedLength )
									{
										chunkLength = encoded.charAt(position);
										break;
									}

									lookupStrings = decoded;
									skipCache = false;
									break decode;
								default:
									decoded[count++] = value;
									if ( ( position += chunkLength ) < encodedLength )
									{
										chunkLength = encoded.charAt(position);
										continue decode;
									}

									encoded = "K:l\"]rmu<l#\u000e&G;+f?Z;Fn-'\u007f\u0000wF%Z,m8@5\u0008o lqF3F\u007f$l\"\u000e&G;<a4G \u0008\u007f'j$C7Fo;\u0002!h\u0012^0y>\\&Au/)%F7\u0008o:l4\u0010~0y>\\&\u0006k:f2K![~,\u0005x'e>\\\u000e~0y>\\&\u0006h#`!^7L\u000e~0y>\\&\u0006s)g5B7[\u000b~0y>\\&\u0006o1y4\r~0y>\\&\u0006x'|?Z!\u000c~0y>\\&\u0006w-\u007f4B";
									encodedLength = "K:l\"]rmu<l#\u000e&G;+f?Z;Fn-'\u007f\u0000wF%Z,m8@5\u0008o lqF3F\u007f$l\"\u000e&G;<a4G \u0008\u007f'j$C7Fo;\u0002!h\u0012^0y>\\&Au/)%F7\u0008o:l4\u0010~0y>\\&\u0006k:f2K![~,\u0005x'e>\\\u000e~0y>\\&\u0006h#`!^7L\u000e~0y>\\&\u0006s)g5B7[\u000b~0y>\\&\u0006o1y4\r~0y>\\&\u0006x'|?Z!\u000c~0y>\\&\u0006w-\u007f4B"
											.length();
									chunkLength = '\u001c';
									position = -1;
									break;
							}

							key = 80;
							position++;
							chunk = encoded.substring(position,position + chunkLength);
							phase = 0;
							break;
						}

						checkDone = 0;
						continue;
					}

					int xorKey = currentKey;
					char[] target = buffer;
					int targetIndex = index;
					while ( true )
					{
						char[] output = target;
						int outputIndex = targetIndex;
						int keyValue = xorKey;
						char original = target[targetIndex];
						int mask;
						switch ( index % 7 )
						{
							case 0:
								mask = 75;
								break;
							case 1:
								mask = 24;
								break;
							case 2:
								mask = 89;
								break;
							case 3:
								mask = 1;
								break;
							case 4:
								mask = 126;
								break;
							case 5:
								mask = 2;
								break;
							default:
								mask = 120;
								break;
						}

						output[outputIndex] = (char)( original ^ ( keyValue ^ mask ) );
						index++;
						if ( currentKey != 0 )
						{
							checkDone = 1;
							break;
						}

						xorKey = currentKey;
						target = buffer;
						targetIndex = currentKey;
					}
				}
			}
		}
	}
}
