/*
 * Numeric spinner: a NumberField shows a long value, with up and down buttons stacked to its
 * right. Holding a button runs a background thread that steps the value until mouseReleased clears
 * the press flag. Every step and setter goes through buildValue, which wraps out-of-range values
 * into minValue..maxValue and rewrites the field's text and limits. When the field is editable,
 * typed text is parsed into value on each key release.
 */
package org.dorlalor.swing.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.text.NumberField;
import org.dorlalor.swing.window.Frame;

/**
 * <p>Description: 数字调节面板</p>
 * 
 */
public class SpinnerPane extends Panel implements MouseListener
{

	private static final long serialVersionUID = 5643411045568953879L;

	/**
	 * The full long range. backValue and nextValue compare against these so a step never goes past
	 * a long's ends.
	 */
	public static final long MAX = Long.MAX_VALUE;
	public static final long MIN = Long.MIN_VALUE;

	private int textWidth = 10;
	private int textHeight = 20;

	private long minValue=0;
	private long maxValue=100;
	private long value;

	/**
	 * Preferred width and height of each button; setHeight and setPreferredSize make BH half the
	 * height minus one.
	 */
	private int BW = 18;
	private int BH = 10;

	NumberField NF_value = new NumberField();

	private Panel buttonPanel;
	private Button B_down = new Button();
	private Button B_up = new Button();

	/**
	 * False until the constructor finishes init; the overridden setters check it because the
	 * superclass constructor can call them before NF_value and buttonPanel exist.
	 */
	private boolean inited = false;
	/**
	 * Set on press and cleared on release of the matching button; the repeat thread loops while it
	 * is true.
	 */
	private boolean downFlag = false;
	private boolean upFlag = false;

	/**
	 * Non-null while a repeat thread runs; each thread clears its own reference on exit, so the
	 * next press starts a fresh one.
	 */
	private Thread downThread;
	private Thread upThread;

	private Runnable downRun = new Runnable()
	{
		private boolean wait;

		public void run()
		{
			wait = true;
			while (downFlag)
			{
				backValue();
				// An interrupt only cuts the sleep short; the loop then re-checks the flag.
				try
				{
					// The first step happens at once, the second after 268 ms, then one every 62
					// ms; holding for one second gives 13 steps.
					if (wait)
					{
						wait = false;
						Thread.sleep(268);
					}
					else
					{
						Thread.sleep(62);
					}
				}
				catch (InterruptedException e)
				{}
			}
			downThread = null;
		}
	};

	private Runnable upRun = new Runnable()
	{
		private boolean wait;

		public void run()
		{
			wait = true;
			while (upFlag)
			{
				nextValue();
				try
				{
					if (wait)
					{
						wait = false;
						Thread.sleep(268);
					}
					else
					{
						Thread.sleep(62);
					}
				}
				catch (InterruptedException e)
				{}
			}
			upThread = null;
		}
	};

	public SpinnerPane()
	{
		this(MIN, MAX, 0);
	}
	
	public SpinnerPane(long minValue, long maxValue, long value)
	{
		super();
		// Range and value must be stored before init, which passes the bounds to the field's
		// limits; unlike setModel, no min/max order check happens here.
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.value = value;
		init();
		inited = true;
		buildValue();
	}

	private void init()
	{
		NF_value.setMinus(true);
		NF_value.setEditable(false);

		NF_value.setLimitValue(true);
		// buildValue sets the limits again whenever the range changes.
		NF_value.setLimitModel(String.valueOf(minValue),
				String.valueOf(maxValue));

		NF_value.setBackground(Color.white);
		B_down.setIcon(new ImageIcon(SpinnerPane.class
				.getResource("back.gif")));
		B_down.setPreferredSize(new java.awt.Dimension(BW, BH));
		B_up.setIcon(new ImageIcon(SpinnerPane.class
				.getResource("next.gif")));
		B_up.setPreferredSize(new java.awt.Dimension(BW, BH));

		setListeners();

		this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.setLayout(new BorderLayout());
		buttonPanel = new Panel(new BorderLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder());
		buttonPanel.add(B_up, BorderLayout.NORTH);
		buttonPanel.add(B_down, BorderLayout.SOUTH);
		add(NF_value, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.EAST);
	}

	private void setListeners()
	{
		// The panel itself handles presses on all three children through mousePressed and
		// mouseReleased.
		NF_value.addMouseListener(this);
		B_down.addMouseListener(this);
		B_up.addMouseListener(this);
		NF_value.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				if (NF_value.isEditable() && NF_value.isEnabled())
				{
					// Only stores the parsed number; the text is not rewritten or wrapped until
					// the next buildValue.
					setValue(NF_value.getText());
				}
			}
		});
	}

	/**
	 * 设置大小
	 */
	public void setPreferredSize(Dimension d)
	{
		// Before construction finishes, the size goes to the panel; afterwards it is split among
		// the children, and the panel's own preferred size is not set.
		if (inited)
		{
			double width = d.getWidth();
			double height = d.getHeight();

			// With Dimension(100, 40) and BW 18, the field gets 82 by 40 and each button 18 by 19,
			// so the two buttons together are two pixels shorter than the field.
			textWidth = (int)(width - BW);
			textHeight = (int)height;

			NF_value.setPreferredSize(new java.awt.Dimension(textWidth,
					textHeight));

			BH=(int)((height/2)-1);
			B_up.setPreferredSize(new java.awt.Dimension(BW, BH));
			B_down.setPreferredSize(new java.awt.Dimension(BW, BH));
		}
		else
		{
			super.setPreferredSize(d);
		}
	}

	public void setTextWidth(int width)
	{
		if (textWidth != width)
		{
			textWidth = width;
			NF_value
					.setPreferredSize(new java.awt.Dimension(textWidth, textHeight));
		}
	}

	public int getTextWidth()
	{
		return textWidth;
	}

	public void setButtonWidth(int width)
	{
		if (BW != width)
		{
			BW = width;
			B_up.setPreferredSize(new java.awt.Dimension(BW, BH));
			B_down.setPreferredSize(new java.awt.Dimension(BW, BH));
		}
	}

	public int getButtonWidth()
	{
		return BW;
	}

	/**
	 * 设置高度
	 * 
	 * @param height
	 */
	public void setHeight(int height)
	{

		textHeight = height;
		// Halves in floating point, then truncates: height 20 gives BH 9, and height 21 gives 9 as
		// well.
		BH = (int)((height / 2.0) - 1);
		NF_value
				.setPreferredSize(new java.awt.Dimension(textWidth, textHeight));
		B_up.setPreferredSize(new java.awt.Dimension(BW, BH));
		B_down.setPreferredSize(new java.awt.Dimension(BW, BH));
	}

	/**
	 * 设置是否可用
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (inited)
		{
			NF_value.setEnabled(enabled);
			B_down.setEnabled(enabled);
			B_up.setEnabled(enabled);
		}
	}

	public boolean isEnabled()
	{
		if (inited)
		{
			return B_down.isEnabled();
		}
		else
		{
			return super.isEnabled();
		}
	}

	/**
	 * 设置是否可编辑
	 * 
	 * @param b
	 */
	public void setEditable(boolean b)
	{
		NF_value.setEditable(b);
	}

	/**
	 * 返回是否可编辑
	 * 
	 * @return
	 */
	public boolean isEditable()
	{
		return NF_value.isEditable();
	}

	/**
	 * 设置背景颜色
	 */
	public void setBackground(java.awt.Color color)
	{
		super.setBackground(color);
		if (inited)
		{
			NF_value.setBackground(color);
			buttonPanel.setBackground(color);
		}
	}

	public void setTextBackground(java.awt.Color color)
	{
		NF_value.setBackground(color);
	}

	public java.awt.Color getTextBackground()
	{
		return NF_value.getBackground();
	}

	/**
	 * 返回文本框的文档
	 * 
	 * @return
	 */
	public Document getDocument()
	{
		return NF_value.getDocument();
	}

	/**
	 * 构造显示数据
	 */
	private void buildValue()
	{
		// Nothing is outside the full long range, so for the default constructor neither branch
		// runs.
		if (value < minValue)
		{
			// Wrap below the range: with 0..9, value -1 becomes 9 - 1 + 1 = 9.
			value = maxValue
					- ((minValue - value) % (maxValue - minValue + 1)) + 1;
		}
		else if (value > maxValue)
		{
			// Wrap above: with 0..9, value 12 becomes 0 + 3 - 1 = 2.
			value = minValue
					+ ((value - maxValue) % (maxValue - minValue + 1)) - 1;
		}
		// A value a whole multiple of the range size away lands one step outside, so a second pass
		// is needed: with 0..9, value 19 gives -1, then 9.
		if (value < minValue || value > maxValue)
		{
			buildValue();
		}
		// The field's limits follow the range, which the setters may have changed.
		NF_value.setLimitModel(String.valueOf(minValue), String.valueOf(maxValue));
		NF_value.setText(String.valueOf(value));
	}

	public void setValue(long value)
	{
		this.value = value;
		buildValue();
	}

	/**
	 * 解析字符并设置值
	 * 
	 * @param value
	 */
	private void setValue(String value)
	{
		// Empty text or a lone minus picks the bound nearest zero: range 5..10 gives 5, -10..-5
		// gives -5, and a range spanning or touching 0 gives 0.
		if (value.length() == 0 || value.equals("-"))
		{
			if (maxValue > 0 && minValue > 0)
			{
				this.value = minValue;
			}
			else if (maxValue < 0 && minValue < 0)
			{
				this.value = maxValue;
			}
			else
			{
				this.value = 0;
			}
		}
		else
		{
			this.value = Long.parseLong(value);
		}
	}

	/**
	 * 返回值
	 * 
	 * @return
	 */
	public long getValue()
	{
		return value;
	}

	public int getIntValue()
	{
		// The narrowing cast keeps the low 32 bits, so 4294967297 becomes 1.
		return (int)value;
	}

	/**
	 * 返回最小值
	 * 
	 * @return
	 */
	public long getMinValue()
	{
		return minValue;
	}

	/**
	 * 设置最小值，要小于最大值
	 * 
	 * @param minValue
	 */
	public void setMinValue(long minValue)
	{
		// Equal bounds are allowed and give a one-value range; the check uses the current
		// maxValue.
		if (maxValue < minValue)
		{
			throw new DorlalorException("is wrong:" + maxValue + "<"
					+ minValue);
		}
		else
		{
			this.minValue = minValue;

			// Rewraps the current value: with 0..100 and value 50, raising the minimum to 60 gives
			// 100 - 10 + 1 = 91.
			buildValue();
		}
	}

	/**
	 * 返回最大值
	 * 
	 * @return
	 */
	public long getMaxValue()
	{
		return maxValue;
	}

	/**
	 * 设置最大值，要大于最小值
	 * 
	 * @param maxValue
	 */
	public void setMaxValue(long maxValue)
	{
		if (maxValue < minValue)
		{
			throw new DorlalorException("is wrong:" + maxValue + "<"
					+ minValue);
		}
		else
		{
			this.maxValue = maxValue;

			buildValue();
		}
	}

	/**
	 * 设置模型
	 * 
	 * @param minValue
	 * @param maxValue
	 * @param value
	 */
	public void setModel(long minValue, long maxValue, long value)
	{
		// The check runs before any field is assigned, so a throw leaves the old range and value
		// in place.
		if (maxValue < minValue)
		{
			throw new DorlalorException("is wrong:" + maxValue + "<"
					+ minValue);
		}
		else
		{
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.value = value;

			buildValue();
		}
	}

	public void setModel(long minValue, long maxValue)
	{
		if (maxValue < minValue)
		{
			throw new DorlalorException("is wrong:" + maxValue + "<"
					+ minValue);
		}
		else
		{
			this.minValue = minValue;
			this.maxValue = maxValue;

			buildValue();
		}
	}

	/**
	 * 按住向下按钮时递减
	 */
	private void backValue()
	{
		// Long.MIN_VALUE cannot be decremented, so it jumps straight to maxValue; otherwise min -
		// 1 is wrapped by buildValue, e.g. 0 becomes 9 in 0..9.
		if (value == MIN)
		{
			value = maxValue;
		}
		else
		{
			value--;
		}
		buildValue();
	}

	/**
	 * 按住向上按钮时递增
	 */
	private void nextValue()
	{
		// Mirror of backValue: Long.MAX_VALUE jumps to minValue, and 9 in 0..9 steps to 10, which
		// buildValue wraps to 0.
		if (value == MAX)
		{
			value = minValue;
		}
		else
		{
			value++;
		}
		buildValue();
	}

	public void mouseClicked(MouseEvent e)
	{}

	public void mouseEntered(MouseEvent e)
	{}

	public void mouseExited(MouseEvent e)
	{}

	public void mousePressed(MouseEvent e)
	{
		Object obj = e.getSource();
		if (NF_value.isEnabled() && obj.equals(NF_value))
		{
			NF_value.getCaret().setVisible(true);
		}
		else if (obj.equals(B_down) && B_down.isEnabled())
		{
			downFlag = true;
			// A press while the previous thread is still sleeping just sets the flag again, so
			// that thread keeps running instead of a second one starting.
			if (downThread == null)
			{
				downThread = new Thread(downRun);
				downThread.start();
			}
		}
		else if (obj.equals(B_up) && B_up.isEnabled())
		{
			upFlag = true;
			if (upThread == null)
			{
				upThread = new Thread(upRun);
				upThread.start();
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		Object obj = e.getSource();
		if (obj.equals(B_down))
		{
			// Cleared even when the button is disabled; the thread stops after its current sleep.
			downFlag = false;
		}
		else if (obj.equals(B_up))
		{
			upFlag = false;
		}
	}

	public void addUpActionListener(ActionListener al)
	{
		B_up.addActionListener(al);
	}

	public void setUpActionCommand(String command)
	{
		B_up.setActionCommand(command);
	}

	public void addDownActionListener(ActionListener al)
	{
		B_down.addActionListener(al);
	}

	public void setDownActionCommand(String command)
	{
		B_down.setActionCommand(command);
	}

	public void addDocumentListener(DocumentListener dl)
	{
		NF_value.getDocument().addDocumentListener(dl);
	}

	public void setHorizontalAlignment(int alignment)
	{
		NF_value.setHorizontalAlignment(alignment);
	}

	public static void main(String[] args) throws Exception
	{
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("Swing");
		Panel basePanel = new Panel(new BorderLayout());
		Button b=new Button("按钮");
		basePanel.add(b,BorderLayout.NORTH);
		
		// Range up to 1 starting at 1: one up step makes 2, which buildValue wraps to
		// Long.MIN_VALUE.
		final SpinnerPane sp = new SpinnerPane(MIN,1,1);
		sp.setEditable(true);
		sp.setPreferredSize(new Dimension(100,40));
		b.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				System.out.println(sp.getValue());
			}
		});
		basePanel.add(sp, BorderLayout.CENTER);
		frame.setContentPane(basePanel);
		frame.setSize(400, 400);
		frame.setDefaultCloseOperation(Frame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
