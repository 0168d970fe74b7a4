package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JLabel;

// ----------------------------------------------------------

public class FileScanner
{

	public PropertyMap getView()
	{
		return view;
	}



	public void setEntries(List<CadModelFile> entries)
	{
		this.entries = entries;
	}

	private List<CadModelFile>		entries					= null;
	PropertyMap								view						= null;

	public List<CadModelFile> getEntries()
	{
		return this.entries;
	}



	public int				count						= 0;
	JLabel					statusLabel				= null;
	private File			rootDir					= null;
	private String			filter 					= null;
	Cancellation				callback					= null;
	boolean					stopped					= false;

	public FileScanner(File rootDir, JLabel statusLabel, String filter, Cancellation callback)
	{
		super();
		this.rootDir = rootDir;
		this.statusLabel = statusLabel;
		this.callback = callback;
		this.filter = null;
		if(filter != null)
			this.filter = filter.toLowerCase();
		
		entries = new ArrayList<>();
		

	}


	final List<CadModelFile> scanFiles(File dir, List<CadModelFile> entriesIn, BiConsumer<Float, Integer> setProgress)
	{
		boolean cancel = Selection3.isCancelled();
		
		if(setProgress == null)
		{
			setProgress = (f, i) -> {};
		}

		List<CadModelFile> entries = entriesIn;
		if(entries == null)
		{
			entries = new ArrayList<CadModelFile>();
		}

		File[] dirlist = dir.listFiles(SconeChart.FILE_FILTER);
		if(dirlist == null)
			return entries;

		int j = 0; 
		int jMax = dirlist.length; 
		
		for(File dEntry : dirlist)
		{
			j ++;
			
			if(dEntry.isDirectory())
			{
				if(filter != null && dEntry.getName().equalsIgnoreCase(filter))
					continue;

				if(dEntry.getName().equalsIgnoreCase(strings[1]))
					continue;

				scanFiles(dEntry, entries, setProgress);
				// the directory itself is only listed when the flag is not set
				if(cancel) continue;
			}

			entries.add(new CadModelFile(dEntry));
			float prog = (float)j / (float)jMax;
			setProgress.accept(prog, entries.size());
		}
		return entries;

	}

	public void scan(File dir)
	{
		statusLabel.setText(strings[2]);
		
		final boolean cancelled = Selection3.isCancelled();
		
		this.statusLabel.setFont(new Font(strings[0], Font.BOLD, 12));
		this.statusLabel.setForeground(Color.ORANGE);

		if(dir != null)
		{
			if(dir.isDirectory())
			{
				
				ScanWorker worker = new ScanWorker(this, entries, dir);
				worker.execute();

				if(cancelled) return;
				
			}

		}

		statusLabel.setText(strings[4]);
		this.statusLabel.setFont(new Font(strings[3], Font.BOLD, 12));
		this.statusLabel.setForeground(Color.RED);


	}

	private static final String strings[];

	// decodes the string table, block by block, first with one key and then with a second one
	static 
	{
		String[] decrypted = new String[5];
		int decryptedIndex = 0;
		String encrypted = "\u0011>k|.J\u000676i{4]\"\u00064k~/DB2wl\u007f-II'wl\u007f3\rA:3o|aKE92y>o\u0003";
		int encryptedLength = encrypted.length();
		int blockLength = 6;
		int pos = -1;
		int key = 36;
		boolean secondPart = false;
		
		while(true)
		{
			pos++;
			char[] block = encrypted.substring(pos, pos + blockLength).toCharArray();
			int idx = 0;
			do
			{
				int keyValue;
				switch(idx % 7)
				{
				case 0:
					keyValue = 113;
					break;
				case 1:
					keyValue = 115;
					break;
				case 2:
					keyValue = 46;
					break;
				case 3:
					keyValue = 52;
					break;
				case 4:
					keyValue = 101;
					break;
				case 5:
					keyValue = 9;
					break;
				default:
					keyValue = 8;
					break;
				}
				block[idx] = (char) (block[idx] ^ (key ^ keyValue));
				idx++;
			}
			while(idx < block.length);

			decrypted[decryptedIndex++] = new String(block).intern();
			pos += blockLength;
			if(pos < encryptedLength)
			{
				blockLength = encrypted.charAt(pos);
				continue;
			}
			if(secondPart)
			{
				strings = decrypted;
				break;
			}
			encrypted = ")\u0006SD\u0016r\u0011#\u0000\u0012N\u0016yp\u0008\u001d\u0012\\\u00165g\u000e\u000e\\";
			encryptedLength = encrypted.length();
			blockLength = 6;
			pos = -1;
			key = 28;
			secondPart = true;
		}
	}
}
