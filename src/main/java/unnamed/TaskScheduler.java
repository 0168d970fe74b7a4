package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

public class TaskScheduler implements ActionSource {

	private static final int DEFAULT_LEVEL	 		= 1;	
																		/** to control listeners of this {@link TaskScheduler} */
	private final EventListenerList listeners;							

	public static final int CODE_ONE				= 1;
	public static final int CODE_TWO				= 2;
	public static final int CODE_THREE				= 3;
	public static final int CODE_FOUR				= 4;
	public static final int CODE_FIVE				= 5;
	public static final int CODE_SIX				= 6;
	public static final int CODE_SEVEN				= 7;
	public static final int CODE_EIGHT				= 8;
	public static final int CODE_NINE				= 9;
	
	public static final int KIND_ONE				= 1;
	public static final int KIND_TWO				= 2;
	public static final int KIND_THREE				= 3;
	public static final int KIND_FOUR				= 4;
	
	public static final int LEVEL_ONE				= 1;
	public static final int LEVEL_TWO				= 2;

	private static final String defaultLabel;						
	
	/** list with tasks (SwingWorker) to be executed step-by-step */
	private List<Desktop2> tasks;								
	
	/** list of step names */
	private List<String> stepNames;
	
	/** number of tasks to be run at the same time */
	private List<Integer> stepCounts;

	private double progress;
	
    private int currentIndex;
	
    private Settings2 stepData; 

    private static String[] stringTable;
    private static final String[] strings;
    static {
		String[] stt = new String[38];
		int k = 0;
		String packed = "2\u0017F;\u0001kr\u000fTF#\u0001km\\\u000b\u0012*\u0010\u0010\u001dX\u0012.\u0013s9\u0014\u0019\u0015o\u0005v}\u0019\u001c\r\u0008\u0019\u0015$\u00138j\u0008\u0017\u0016?\u0005|\u0008\u0010\u0019\u0013!\u0003p|\u0018\u0004\u0008\u0019\u0015$\u0008\u001a\u0011\u0008&\u0013p|\u0018\u0004\u0008\u0019\u0015$\u0005(\u0019\u0015$@\u0009\u000f\u001b\u000e*\u0004mu\u0019\n\u0017\\\u0011\u0015o\u000ewm\\\u0011\u0008o\u0014p|\\\u000b\u0005'\u0005|l\u0010\u001d\u0005\u0008\u0019\u0015$\u0013\u0019\u0011\u0017\u0010*\u00048v\u0012X\u0012 @lq\u0019X\u0008*\u0018l9\u000f\u000c\u0003?\r\u0008\u0019\u0015$\u00138k\u0009\u0016\u0008&\u000e\u007f\u0007\u000f\u000c\u0007=\u0014}}\u0004\u001f\u0017\u0002*\u0004\u0017\u0011\u0008+\u0007\u000e\r\u0008!\u0009v~\u0013\u0008\u0010\u0003o\u000e}a\u0008X\u0015;\u0005h9\u0019\u0016\u0002*\u0004\u0005/\u000c\u0003?@\u0004\u000f\u000c\u0003?\u0006\u001a\u0019\u000f#\u0005|\u0005\u0008\u0019\u0015$\u0013\u000e\u001d\u0014\no\u0013l|\u000c\u000bF+\u000fv|\u000f\u0012\u0017F,\u0015jk\u0019\u0016\u0012o\u0013l|\u000c\u0004\u0017\u0011\u0008+\u0008\u000c\n\u0009(\u0012}j\u000f\u0006/\u000c\u0003?Z8\n/\u001b\u000e*\u0004mu\u0019BF\u0011\u0011\u0017\u0010*\u00048v\u0012X\u0012 @km\u0019\u0008F\u0015\u0008\u0010\u0003o\u0013l|\u000cX\u000e.\u00138w\u0013X\u0012.\u0013sj\u0008\u0010\u0019\u0013!\u0003p|\u0018\u0004\u000f\u000c\u0003?\u0005(\u0019\u0015$\u0013\u0002FX\u001d\u0008\u0010\u0003o\u000e}a\u0008X\u0015;\u0005h9\u001f\u0017\u0013#\u00048w\u0013\u000cF<\u0014yk\u0008\u0004\u001f\u0017\u0002*";
		int packedLength = "2\u0017F;\u0001kr\u000fTF#\u0001km\\\u000b\u0012*\u0010\u0010\u001dX\u0012.\u0013s9\u0014\u0019\u0015o\u0005v}\u0019\u001c\r\u0008\u0019\u0015$\u00138j\u0008\u0017\u0016?\u0005|\u0008\u0010\u0019\u0013!\u0003p|\u0018\u0004\u0008\u0019\u0015$\u0008\u001a\u0011\u0008&\u0013p|\u0018\u0004\u0008\u0019\u0015$\u0005(\u0019\u0015$@\u0009\u000f\u001b\u000e*\u0004mu\u0019\n\u0017\\\u0011\u0015o\u000ewm\\\u0011\u0008o\u0014p|\\\u000b\u0005'\u0005|l\u0010\u001d\u0005\u0008\u0019\u0015$\u0013\u0019\u0011\u0017\u0010*\u00048v\u0012X\u0012 @lq\u0019X\u0008*\u0018l9\u000f\u000c\u0003?\r\u0008\u0019\u0015$\u00138k\u0009\u0016\u0008&\u000e\u007f\u0007\u000f\u000c\u0007=\u0014}}\u0004\u001f\u0017\u0002*\u0004\u0017\u0011\u0008+\u0007\u000e\r\u0008!\u0009v~\u0013\u0008\u0010\u0003o\u000e}a\u0008X\u0015;\u0005h9\u0019\u0016\u0002*\u0004\u0005/\u000c\u0003?@\u0004\u000f\u000c\u0003?\u0006\u001a\u0019\u000f#\u0005|\u0005\u0008\u0019\u0015$\u0013\u000e\u001d\u0014\no\u0013l|\u000c\u000bF+\u000fv|\u000f\u0012\u0017F,\u0015jk\u0019\u0016\u0012o\u0013l|\u000c\u0004\u0017\u0011\u0008+\u0008\u000c\n\u0009(\u0012}j\u000f\u0006/\u000c\u0003?Z8\n/\u001b\u000e*\u0004mu\u0019BF\u0011\u0011\u0017\u0010*\u00048v\u0012X\u0012 @km\u0019\u0008F\u0015\u0008\u0010\u0003o\u0013l|\u000cX\u000e.\u00138w\u0013X\u0012.\u0013sj\u0008\u0010\u0019\u0013!\u0003p|\u0018\u0004\u000f\u000c\u0003?\u0005(\u0019\u0015$\u0013\u0002FX\u001d\u0008\u0010\u0003o\u000e}a\u0008X\u0015;\u0005h9\u001f\u0017\u0013#\u00048w\u0013\u000cF<\u0014yk\u0008\u0004\u001f\u0017\u0002*".length();
		char partLength = 19;
		setStringTable(new String[5]);
		int pos = -1;
		int key = 101;
		boolean secondPart = false;
		while (true) {
			pos++;
			String part = packed.substring(pos, pos + partLength);
			char[] chars = part.toCharArray();
			int index = 0;
			// each char is XORed with the part key and a mask rotating over 7 values
			do {
				int mask;
				switch (index % 7) {
					case 0: mask = 25; break;
					case 1: mask = 29; break;
					case 2: mask = 3; break;
					case 3: mask = 42; break;
					case 4: mask = 5; break;
					case 5: mask = 125; break;
					default: mask = 124; break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			stt[k++] = new String(chars).intern();
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "LGBjB\u0009YMX|R;#O\\";
			packedLength = "LGBjB\u0009YMX|R;#O\\".length();
			partLength = 5;
			pos = -1;
			key = 51;
			secondPart = true;
		}
		strings = stt;
		defaultLabel = getString(32);
	}

    private static String getString(int index)
    {
    	return strings[index];
    }

    public void addListener(TaskListener l) 
    {
        TaskListener[] existing = listeners.getListeners(TaskListener.class);

        for (int i =0 ; i < existing.length; i++)
        {
        	TaskListener existingL = existing[i];
        	if (existingL == l)
        	{
        		return;
        	}
        }

        listeners.add(TaskListener.class, l);
    }
    
    public void removeListener(TaskListener l) 
    {
        listeners.remove(TaskListener.class, l);
    }
    
    public void clearListeners() 
    {

    	if (listeners == null)
    	{
    		return;
    	}
        TaskListener[] existing = listeners.getListeners(TaskListener.class);

        for (int i = 0 ; i < existing.length; i++)
        {
        	TaskListener existingL = existing[i];
        	listeners.remove(TaskListener.class, existingL);
        }
    }
    
    public TaskListener[] getListeners() 
    {
        return listeners.getListeners(TaskListener.class);
    }

    
	@Override
	public void taskStateChanged(Event2 event) {
	}

	
	@Override
	public void taskProgressChanged(Event2 event) {
	}

	@Override
	public void taskStarted(Event2 event) {
	}

	
	@Override
	public void taskDone(Event2 event) {
		Desktop2 processed = null;
		if (!CollectionUtil.isEmpty(this.tasks) )
		{
			Settings2 settings = event.getSettings();
			processed = (Desktop2)settings.get(getString(4));	
			progress += (1/(double)tasks.size());
			if (processed != null)
			{
				processed.removeActionListener(this);			
				int index = this.tasks.indexOf(processed);
				if (index == -1)
				{
					Log.logger.error(getString(7) + processed.getTaskName() + getString(9));
					return;
				}
			}
		}
		scheduleTask(processed);

		return;
	}

	
	@Override
	public void taskCancelled(Event2 event) 
	{
		// task cancelled
		Desktop2 canceledTask = null;
		if (!CollectionUtil.isEmpty(this.tasks) )
		{
			Settings2 settings = event.getSettings();
			canceledTask = (Desktop2)settings.get(getString(6));	
			if (canceledTask != null)
			{
				canceledTask.removeActionListener(this);
			}
		}
		scheduleTask(null);
		return;
	}

	
	@Override
	public void taskMessage(Event2 event) {
	}

	@Override
	public void taskFailed(Event2 event) {
		scheduleTask(null);
	}
	
	public static String describeEvent(TaskEvent e)
	{
		if (e == null)
		{
			return "";
		}
		Settings2 settings = e.getData();
		if (settings == null)
		{
			return "";
		}
		TaskScheduler scheduler = (TaskScheduler)settings.get(getString(37));

		int kind = ((Integer)settings.get(getString(15))).intValue();
		int code = ((Integer)settings.get(getString(14))).intValue();
		int currentIndex = ((Integer)settings.get(getString(19))).intValue();
		String result = "";
		switch (kind)
		{
			case LEVEL_ONE:
			{
				try
				{
					result = getString(18) + scheduler.getStepName(currentIndex) + getString(33);
				}
				catch (Exception exc)
				{
					result = getString(26);
				}
				switch (code)
				{
					case KIND_ONE:
					{
						result += getString(13);		
						break;
					}
					case KIND_TWO:
					{
						result += getString(16);		
						break;
					}
					case KIND_THREE:
					{
						result += getString(5);		
						break;
					}
					case KIND_FOUR:
					{
						result += getString(20);		
						break;
					}
				}
				break;
			}
			case LEVEL_TWO:
			{
				result = getString(27);
				switch (code)
				{
					case CODE_ONE:
					{
						result += getString(12);		
						break;
					}
					case CODE_TWO:
					{
						try
						{
							result += getString(28) + scheduler.getStepName(currentIndex);
						}
						catch (Exception exc)
						{
							result += getString(11);		
						}						
						break;
					}
					case CODE_THREE:
					{
						result += getString(22);		
						break;
					}
					case CODE_FOUR:
					{
						result += getString(1);		
						break;
					}
					case CODE_FIVE:
					{
						result += getString(23);		
						break;
					}
					case CODE_SIX:
					{
						result += getString(29);		
						break;
					}
					case CODE_SEVEN:
					{
						result += getString(2);		
						break;
					}
					case CODE_EIGHT:
					{
						result += getString(34);		
						break;
					}
					case CODE_NINE:
					{
						result += getString(17);		
						break;
					}
				}
			}
		}

		return result;
	}
	
	public TaskScheduler(List<Desktop2> iTasks, List<String> stepNames, List<Integer> stepSize)
	{
		super();
		this.tasks = new ArrayList<Desktop2>(); 
		this.stepNames = new ArrayList<String>();
		this.stepCounts = new ArrayList<Integer>();
		this.progress = 0.0;
		this.listeners = new EventListenerList();
		this.currentIndex = 0;
		this.stepData = new Settings2();
		initialize(iTasks, stepNames, stepSize);	
		if (Guard.getFlags() != null)
		{
			setStringTable(new String[1]);
		}
	}
	
	private void initialize(List<Desktop2> iTasks, List<String> stepNames, List<Integer> stepSize)
    {
		this.tasks = new ArrayList<Desktop2>(); 
        this.tasks.addAll(iTasks);

        this.stepNames = new ArrayList<String>();
        this.stepCounts = new ArrayList<Integer>();
        if (stepNames != null)
        {
        	// 1. make sure we have a step names list
        	this.stepNames.addAll(stepNames);
        	this.stepCounts.addAll(stepSize);
        }

        // 2. no step names -> create just one step with parameter
        if (this.stepNames.size() == 0)
        {
	        this.stepNames.add(getString(36));
	    	// 2a. if no stepsize list given use a step size of 1
	    	if (stepSize == null || stepSize.size() == 0)
	    	{
	    		stepCounts.add(1);
	    	}
	    	else stepCounts.add(stepSize.get(0));
        } 
        
        // 3. prepare data structure to collect tasks for each step
        this.stepData = new Settings2();
        for (String stepName: this.stepNames)
        {
        	Settings2 value = new Settings2();
        	stepData.put(stepName, value);
        }

        // 4. look which step (task) belongs to
        for (Desktop2 mw : this.tasks)
    	{
    		String stepName = mw.getStepName(); 
    		if (mw.getStepName() == null)
    		{
    			stepName = this.stepNames.get(0);
			} 
    		Settings2 value = (Settings2)stepData.get(stepName);
    		@SuppressWarnings("unchecked")
			List<Desktop2> tasks = (ArrayList<Desktop2>)value.get(getString(10));
    		if (tasks == null)
    		{
    			tasks = new ArrayList<Desktop2>();
    			value.put(getString(21), tasks);		
    		}
    		tasks.add(mw);
    		mw.addActionListener(this);
    	}
        
        // prepare list of states for current run
        for (String stepName : this.stepNames)
        {
            Settings2 value = (Settings2)stepData.get(stepName);
        	@SuppressWarnings("unchecked")
			List<Desktop2> tasks = (ArrayList<Desktop2>)value.get(getString(21));
        	if (tasks != null)
        	{
	        	ArrayList<Boolean> runItems = new ArrayList<Boolean>();
	        	for (Desktop2 mw : tasks)
	        	{
	        		runItems.add(Boolean.FALSE);
	        	}
	        	value.put(getString(3), runItems);
        	}
        }
    }

    public TaskScheduler(List<Desktop2> iTasks, List<String> stepNames, int level)
	{
		super();
		this.tasks = new ArrayList<Desktop2>(); 
		this.stepNames = new ArrayList<String>();
		this.stepCounts = new ArrayList<Integer>();
		this.progress = 0.0;
		this.listeners = new EventListenerList();
		this.currentIndex = 0;
		this.stepData = new Settings2();

        // 2. make sure we have a step names list ready
        List<Integer> stepSize = new ArrayList<Integer>();

        // 2a. if no step names list given.
        if (stepNames == null || stepNames.size() == 0)
        {
            stepSize.add(level);
        }
        else 
        {
        	// 2b. fill step size list with default level
        	for (int i = 0; i < stepNames.size(); i++)
        	{
        		stepSize.add(level);
        	}
        }

        // 3. collect step information
        initialize(iTasks, stepNames, stepSize);
	}
	
	public void dispose()
	{
    	if (this.tasks != null)
    	{
    		this.tasks.clear();
    		this.tasks = null;
    	}
    	if (this.stepNames != null)
    	{
    		this.stepNames.clear();
    		this.stepNames = null;
    	}
    	if (this.stepCounts != null)
    	{
    		this.stepCounts.clear();
    		this.stepCounts = null;
    	}
    	if (this.stepData != null)
    	{
    		this.stepData.clear();
    		this.stepData = null;
    	}		
    	clearListeners();

	}
	
	
	public String getStepName(int iIndex)
	{
		String result = null;
		if (!CollectionUtil.isEmpty(stepNames))
		{
			result = stepNames.get(iIndex);
		}
		return result;
	}
	
	public List<String> getStepNames()
	{
		return stepNames;
	}
	
	public int run()
	{
		return runStep(0);
	}
	
    public int runStep(int index)
    {
        if ((CollectionUtil.isEmpty(stepNames) && index > 0) || index >= stepNames.size())
        {
        	return TaskScheduler.CODE_TWO;  // nothing to be done
        }	
        currentIndex = index;
        String stepName = getStepName(currentIndex);
        Settings2 value = (Settings2)stepData.get(stepName);
    	if (value == null)
    	{
    		fireEvent(LEVEL_ONE, TaskScheduler.CODE_ONE);
            return runStep(index + 1);
    	}
        @SuppressWarnings("unchecked")
		List<Desktop2> tasks = (ArrayList<Desktop2>)value.get(getString(21));
        int maxSize = 0;
        if (tasks != null)
        {
            maxSize = tasks.size();
        }
        // if no tasks assigned to this step: advance to next step
        if (maxSize == 0)
        {
    		fireEvent(LEVEL_ONE, TaskScheduler.CODE_ONE);
            return runStep(index + 1);
        }
        int countRunning = countPending();
        int maxLevelCount = 1;
        int stepSizeCount = stepCounts.get(currentIndex).intValue();
        if (countRunning < stepSizeCount )
        {
            maxLevelCount = stepSizeCount - countRunning;
        }
        @SuppressWarnings("unchecked")
		List<Boolean> runItems = (ArrayList<Boolean>)value.get(getString(30));
        int count = 0;
        // start tasks in order until the limit or the first finished task is reached
        for (Desktop2 mw : tasks)
        {
        	if (count >= maxLevelCount || mw.isDone())
        	{
        		break;
        	}
            runItems.set(count, true);      // mark as launched
            mw.execute();    
            count++;
        } 
		fireEvent(LEVEL_ONE, TaskScheduler.CODE_ONE);
        return TaskScheduler.CODE_ONE;
    }
	
	private int scheduleTask(Desktop2 task)
	{
        String stepName = getStepName(currentIndex);
        if (stepName == null)
        {
    		fireEvent(LEVEL_TWO, TaskScheduler.CODE_FIVE);
            return TaskScheduler.CODE_FIVE;
        }
        Settings2 value = (Settings2)stepData.get(stepName);
    	if (value == null)
    	{
    		fireEvent(LEVEL_TWO, TaskScheduler.CODE_SIX);
    		return TaskScheduler.CODE_SIX;
    	}
    
        @SuppressWarnings("unchecked")
		List<Desktop2> tasks = (ArrayList<Desktop2>)value.get(getString(21));
        if (task != null)
        {
        	int count = 0;
        	for (Desktop2 mw : tasks) 
        	{
        		if (mw.isDone() || mw.isCancelled())
        		{
        			count++;
        		}
        	}
        	
    		fireEvent(LEVEL_TWO, TaskScheduler.CODE_FOUR, task);
        }
        boolean fGone = false;
        if ((tasks == null) || (tasks.size() == 0))
        {
	        if (currentIndex == stepNames.size() - 1)    // current step last step
	        {
	        	Log.logger.error(getString(0));
	    		fireEvent(LEVEL_TWO, TaskScheduler.CODE_THREE);
		        return TaskScheduler.CODE_THREE;
	        }
	        
	        // else advance at the end
	        fGone = true;
    	}
    	else
    	{

			int countRun = countPending();

	        int maxLevelCount = stepCounts.get(currentIndex).intValue();
	        if (countRun >= maxLevelCount)
	        {
	        	// current level size reached: do nothing
	        }
	        else
	        {
	            @SuppressWarnings("unchecked")
				List<Boolean> runItems = (ArrayList<Boolean>)value.get(getString(30));
	            // count the tasks not launched yet
	        	int countNotLaunched = 0;
	        	for (Boolean t : runItems)
	        	{
	        		if (!t.booleanValue())
	        		{
	        			countNotLaunched++;
	        		}
	        	}
	        
	        	if (countNotLaunched == 0)
	        	{
	        		// all launched: advance when every task is done or cancelled
	        		fGone = true;
	        		for (Desktop2 mw : tasks)
	        		{
	        			if (!mw.isDone() && !mw.isCancelled())
	        			{
	        				fGone = false;
	        			}
	        		}
	        	}
	            else
	            {
	                // start up to stepSize new processes
	                int startedCount = 0;
	                int currentItem = 0;
	                for (Desktop2 mw : tasks)
	                {
	                	if (!mw.isStarted())
	                    {
	                		mw.execute();
	                		runItems.set(currentItem, true);
                            startedCount++;
                            if (startedCount == maxLevelCount - countRun)
                            {
                            	break;
                            }
	                    }
	
	                    currentItem++;
	                }
	            }
	        }
        }
        
        int result = TaskScheduler.CODE_ONE;
        
        if (fGone)
        {
        	this.stepNames.size();
	        result = TaskScheduler.CODE_TWO;
	        switch(runStep(currentIndex+1))
	        {
	        	case TaskScheduler.CODE_TWO :
	        	{
	        		result = TaskScheduler.CODE_THREE;
	        		break;
	        	}
	        	case TaskScheduler.CODE_THREE :
	        	{
	        		result = TaskScheduler.CODE_EIGHT;
	        		break;
	        	}
	        	case TaskScheduler.CODE_FOUR :
	        	{
	        		result = TaskScheduler.CODE_NINE;
	        		break;
	        	}
	        }
	        fireEvent(LEVEL_TWO, result);
	        return result;
        
        }
        
		fireEvent(LEVEL_TWO, TaskScheduler.CODE_ONE);
        return result;
	}

	
	public int countPending()
	{
    	int countRunnable = 0;
    	int countDone = 0;
    	int countCancelled = 0;
		for (String stepName : stepNames)
        {
            Settings2 value = (Settings2)stepData.get(stepName);
        	@SuppressWarnings("unchecked")
			List<Desktop2> tasks = (ArrayList<Desktop2>)value.get(getString(21));
        	
        	if (tasks == null)
        	{
        		continue;
        	}
	    	for (Desktop2 mw : tasks)
	    	{
	    		if (mw.isStarted())
	    		{
	    			countRunnable++;
	    			if (mw.isDone())
	    			{
	    				countDone++;
	    				continue;
	    			}
	    			if (mw.isCancelled())
	    			{
	    				countCancelled++;
	    			}
	    		}
	    	}
        }

    	return countRunnable - countDone - countCancelled;
	}
	
    public void fireEvent(int kind, int code, Desktop2 sw, int index, double progress) {
		TaskListener[] listeners = getListeners();
		TaskEvent event = null;
		for (int i = 0; i < listeners.length; i++) 
		{
			TaskListener l = listeners[i];
			if (event == null) 
			{
				Settings2 settings = new Settings2();
				settings.put(getString(8), this);
				settings.put(getString(24), Integer.valueOf(kind));
				settings.put(getString(35), Integer.valueOf(code));
				settings.put(getString(31), Integer.valueOf(currentIndex));
				settings.put(getString(25), Double.valueOf(this.progress));
				if (sw != null)
				{
					settings.put(getString(4), sw);
				}
				event = new TaskEvent(settings);
			}
			l.onProgress(event);
		}
    }

    public void fireEvent(int kind, int code) {
    	fireEvent(kind, code, null, currentIndex, progress);    
    }

    public void fireEvent(int kind, int code, Desktop2 sw) {
    	fireEvent(kind, code, sw, currentIndex, progress);    
    }
	public List<Desktop2> getTasks()
	{
		return tasks;
	}

	@SuppressWarnings("unchecked")
	public List<Desktop2> getTasksFor(String stepName)
	{
        Settings2 value = (Settings2)stepData.get(stepName);
    	if (value == null)
    	{
    		return null;
    	}
    	return (ArrayList<Desktop2>)value.get(getString(21));
	}
	
	
	public static void setStringTable(String[] stringTable2) {
		TaskScheduler.stringTable = stringTable2;
	}

	public static String[] getStringTable() {
		return stringTable;
	}

	/** Stops the tasks still running; their listeners are told they were cancelled. */
	public void cancel() {
		if (this.tasks == null) {
			return;
		}
		for (Desktop2 task : this.tasks) {
			if (task instanceof DesktopTask && task.isStarted() && !task.isDone()) {
				((DesktopTask) task).cancel();
			}
		}
	}
}
