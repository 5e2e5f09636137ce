/*
 * Runs a single shared date and time picker dialog and returns the chosen value as a Date. The
 * static display overloads copy the caller's flags into the shared DateModel, fill the widgets
 * from a Date and show the dialog. After it is hidden, they build a text value and a matching
 * pattern from the enabled fields. While it is open, the check boxes toggle those flags, the year
 * spinner and month combo rebuild a 42-cell day grid, day clicks set selectDay, and the hour,
 * minute and second spinners move the clock face. Every call reuses one static dialog and one
 * static model, so each display call overwrites the previous call's state.
 */
package org.dorlalor.swing.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.dorlalor.javabean.Description;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.button.CheckBox;
import org.dorlalor.swing.button.ComboBox;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.general.SwingUtils;
import org.dorlalor.swing.paint.ClockPane;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.panel.SpinnerPane;
import org.dorlalor.swing.text.Label;
import org.dorlalor.swing.text.NumberField;
import org.dorlalor.util.Date;

/**
 * Acts as the listener for all of its own widgets and tells the sources apart by action command,
 * document or event source.
 */
public class DateDialog extends Dialog implements ActionListener,MouseListener,DocumentListener,ItemListener{

	private static final long serialVersionUID = 9155948490158575346L;

	/**
	 * Created once when the class loads; each display overload works on this instance rather than
	 * a new dialog.
	 */
	private static final DateDialog dateDialog=new DateDialog();
	/**
	 * Holds the field flags in effect for the current display call; getDate and getFormat read
	 * them, and the check box handlers write them.
	 */
	private static final DateModel dateModel=new DateModel();
	/**
	 * Reused by setDayLabelsByDateChange to find the weekday of the first of a month, which is one
	 * reason that method is synchronized.
	 */
	private final Calendar calendar=Calendar.getInstance();

	private final Color background=new Color(248,248,250);
	private Color selectDayBackground=new Color(192,192,192);
	private Color disableColor=new Color(162,161,161);

	private CheckBox CB_year=new CheckBox("年");
	private CheckBox CB_month=new CheckBox("月");
	private CheckBox CB_day=new CheckBox("日");
	private CheckBox CB_hour=new CheckBox("时");
	private CheckBox CB_minute=new CheckBox("分");
	private CheckBox CB_second=new CheckBox("秒");
	private CheckBox CB_millisecond=new CheckBox("毫秒");

	private SpinnerPane SpP_year=new SpinnerPane();
	private ComboBox ComB_months=new ComboBox(SwingUtils.DESC_MONTHS);
	/**
	 * Forty-two cells give six rows of seven, which covers the worst case of a 6-cell offset plus
	 * 31 days (37 cells).
	 */
	private Label L_days[]=new Label[42];

	private ClockPane CP_time=new ClockPane(0,0,0);
	private SpinnerPane SpP_hour=new SpinnerPane(0L,23L,0L);
	private SpinnerPane SpP_minute=new SpinnerPane(0L,59L,0L);
	private SpinnerPane SpP_second=new SpinnerPane(0L,59L,0L);
	private NumberField NF_millisecond=new NumberField();
	private Button B_submit=new Button("确定");
	private Button B_cancel=new Button("取消");

	/**
	 * Reset to false by display before showing, and set to true only by the submit button, so
	 * closing any other way yields null.
	 */
	private boolean submit=false;
	/**
	 * intraYear, intraMonth and intraDay hold today's date, captured in display, so that cell is
	 * drawn red; selectDay is the highlighted day that getDate writes out.
	 */
	private int intraYear,intraMonth,intraDay,selectDay;

	public static class DateModel{

		private boolean yearEditable=true;
		private boolean monthEditable=true;
		private boolean dayEditable=true;
		private boolean hourEditable=true;
		private boolean minuteEditable=true;
		private boolean secondEditable=true;
		private boolean millisecondEditable=true;

		/**
		 * Controls whether the precision check boxes can be toggled; it stays true only when
		 * display is called without a caller model.
		 */
		private boolean userSelecteable=true;

		/**
		 * Shared by getDate and getFormat, and cleared at the start of each; toString returns a
		 * new String, so an earlier result is unaffected when the buffer is reused.
		 */
		private StringBuffer sbdate;

		private DateModel(){
			// do nothing
		}

		/**
		 * Restores the defaults, all fields on and check boxes usable, for a display call that
		 * passes no model.
		 */
		private void init(){
			yearEditable=true;
			monthEditable=true;
			dayEditable=true;
			hourEditable=true;
			minuteEditable=true;
			secondEditable=true;
			millisecondEditable=true;
			userSelecteable=true;
		}

		/**
		 * Copies the caller's field flags but turns off userSelecteable, so a caller-supplied
		 * model fixes the precision and the check boxes are disabled.
		 */
		private void init(DateModel dm){
			if(dm==null){
				init();
				return;
			}
			yearEditable=dm.yearEditable;
			monthEditable=dm.monthEditable;
			dayEditable=dm.dayEditable;
			hourEditable=dm.hourEditable;
			minuteEditable=dm.minuteEditable;
			secondEditable=dm.secondEditable;
			millisecondEditable=dm.millisecondEditable;
			userSelecteable=false;
		}

		/**
		 * Builds the value text from the live widgets in the same field order and with the same
		 * separators as getFormat, so the two strings can be parsed together.
		 */
		private String getDate(){

			if(sbdate==null){
				sbdate=new StringBuffer();
			}else{
				sbdate.delete(0,sbdate.length());
			}

			if(yearEditable){
				sbdate.append(dateDialog.SpP_year.getValue());
			}

			if(monthEditable){
				if(sbdate.length()>0)sbdate.append("-");
				sbdate.append(((Description)dateDialog.ComB_months.getSelectedItem()).getValue());
			}

			if(dayEditable){
				if(sbdate.length()>0)sbdate.append("-");
				int day=dateDialog.selectDay;
				// Pads single digits so the text fits the two-letter pattern, e.g. day 5 becomes
				// "05".
				if(day<10) sbdate.append("0");
				sbdate.append(day);
			}

			// Marks where the date part ends, so the time fields below can tell whether they
			// follow a date (space) or another time field (colon).
			int datelength=sbdate.length();

			if(hourEditable){
				if(datelength>0)sbdate.append(" ");
				int hour=dateDialog.SpP_hour.getIntValue();
				if(hour<10)sbdate.append("0");
				sbdate.append(hour);
			}

			int timelength=sbdate.length();

			// Uses a colon if a time field was already written after the date part, a space if
			// only date text precedes, or nothing if the buffer is empty.
			if(minuteEditable){
				if(timelength>datelength){
					sbdate.append(":");
				}else if(timelength>0){
					sbdate.append(" ");
				}
				int minute=dateDialog.SpP_minute.getIntValue();
				if(minute<10)sbdate.append("0");
				sbdate.append(minute);
			}

			timelength=sbdate.length();

			if(secondEditable){
				if(timelength>datelength){
					sbdate.append(":");
				}else if(timelength>0){
					sbdate.append(" ");
				}
				int second=dateDialog.SpP_second.getIntValue();
				if(second<10)sbdate.append("0");
				sbdate.append(second);
			}

			timelength=sbdate.length();

			if(millisecondEditable){
				if(timelength>datelength){
					sbdate.append(":");
				}else if(timelength>0){
					sbdate.append(" ");
				}
				// Left-pads the text to three digits, e.g. "7" becomes "007" and an empty field
				// becomes "000"; text of three or more characters is appended as is.
				String millisecond=dateDialog.NF_millisecond.getText();
				int numberLength=millisecond.length();
				switch(numberLength){
				case 0:
					sbdate.append("000");
					break;
				case 1:
					sbdate.append("00");
					break;
				case 2:
					sbdate.append("0");
					break;
				}
				sbdate.append(millisecond);
			}

			return sbdate.toString();
		}

		/**
		 * Builds the pattern for getDate's text. With year, month, day, hour, minute and
		 * millisecond on and second off, the result is "yyyy-MM-dd HH:mm:SSS". With only day and
		 * minute on, the result is "dd mm", because the minute follows date text and no time
		 * field.
		 */
		private String getFormat(){

			if(sbdate==null){
				sbdate=new StringBuffer();
			}else{
				sbdate.delete(0,sbdate.length());
			}

			if(yearEditable){
				sbdate.append("yyyy");
			}

			if(monthEditable){
				sbdate.append(sbdate.length()>0?"-MM":"MM");
			}

			if(dayEditable){
				sbdate.append(sbdate.length()>0?"-dd":"dd");
			}

			int datelength=sbdate.length();

			if(hourEditable){
				sbdate.append(sbdate.length()>0?" HH":"HH");
			}

			int timelength=sbdate.length();

			if(minuteEditable){
				sbdate.append(timelength>datelength?":mm":(timelength>0?" mm":"mm"));
			}

			timelength=sbdate.length();

			if(secondEditable){
				sbdate.append(timelength>datelength?":ss":(timelength>0?" ss":"ss"));
			}

			timelength=sbdate.length();

			if(millisecondEditable){
				sbdate.append(timelength>datelength?":SSS":(timelength>0?" SSS":"SSS"));
			}

			return sbdate.toString();
		}

		/**
		 * These setters change only this instance; display copies the flags into the shared model,
		 * so changes made after display has started have no effect.
		 */
		public void setYearEditable(boolean yearEditable){
			this.yearEditable=yearEditable;
		}

		public void setMonthEditable(boolean monthEditable){
			this.monthEditable=monthEditable;
		}

		public void setDayEditable(boolean dayEditable){
			this.dayEditable=dayEditable;
		}

		public void setHourEditable(boolean hourEditable){
			this.hourEditable=hourEditable;
		}

		public void setMinuteEditable(boolean minuteEditable){
			this.minuteEditable=minuteEditable;
		}

		public void setSecondEditable(boolean secondEditable){
			this.secondEditable=secondEditable;
		}

		public void setMillisecondEditable(boolean millisecondEditable){
			this.millisecondEditable=millisecondEditable;
		}
	}

	/**
	 * Passes a fresh Frame as owner, since the single instance exists before any caller's
	 * component is known.
	 */
	private DateDialog(){
		super(new Frame(),"日期 - 时间",true);
		init();
	}

	private void init(){

		CB_year.setBackground(background);
		CB_month.setBackground(background);
		CB_day.setBackground(background);
		CB_hour.setBackground(background);
		CB_minute.setBackground(background);
		CB_second.setBackground(background);
		CB_millisecond.setBackground(background);

		SpP_year.setPreferredSize(new Dimension(86,20));

		// If the current year is Y, the spinner accepts Y-100 through Y+100 and starts at Y.
		int curryear=Calendar.getInstance().get(Calendar.YEAR);
		SpP_year.setModel(curryear-100,curryear+100,curryear);
		SpP_year.setBackground(background);
		SpP_year.setTextBackground(Color.white);

		ComB_months.setPreferredSize(new Dimension(76,19));
		ComB_months.setMaximumRowCount(12);
		// Only these 42 grid cells get the mouse listener, so mousePressed can treat any Label
		// source as a day cell.
		for(int i=0;i<L_days.length;i++){
			L_days[i]=new Label();
			L_days[i].setBackground(Color.white);
			L_days[i].setHorizontalAlignment(SwingConstants.CENTER);
			L_days[i].setVerticalAlignment(SwingConstants.CENTER);
			L_days[i].addMouseListener(this);
		}

		// time
		SpP_hour.setTextWidth(24);
		SpP_hour.setButtonWidth(14);
		SpP_hour.setBackground(background);
		SpP_hour.setTextBackground(Color.white);
		SpP_minute.setTextWidth(24);
		SpP_minute.setButtonWidth(14);
		SpP_minute.setBackground(background);
		SpP_minute.setTextBackground(Color.white);
		SpP_second.setTextWidth(24);
		SpP_second.setButtonWidth(14);
		SpP_second.setBackground(background);
		SpP_second.setTextBackground(Color.white);

		NF_millisecond.setPreferredSize(new Dimension(32,20));
		NF_millisecond.setNumberLength(3);

		setListeners();
		createFrame();
	}

	private void setListeners(){

		CB_year.addActionListener(this);
		CB_month.addActionListener(this);
		CB_day.addActionListener(this);
		CB_hour.addActionListener(this);
		CB_minute.addActionListener(this);
		CB_second.addActionListener(this);
		CB_millisecond.addActionListener(this);
		CB_year.setActionCommand("CB_year");
		CB_month.setActionCommand("CB_month");
		CB_day.setActionCommand("CB_day");
		CB_hour.setActionCommand("CB_hour");
		CB_minute.setActionCommand("CB_minute");
		CB_second.setActionCommand("CB_second");
		CB_millisecond.setActionCommand("CB_millisecond");

		// Only the year and the three time spinners are listened to; the millisecond field is read
		// only when the result is built.
		SpP_year.addDocumentListener(this);
		SpP_hour.addDocumentListener(this);
		SpP_minute.addDocumentListener(this);
		SpP_second.addDocumentListener(this);

		// A month change rebuilds the day grid through itemStateChanged.
		ComB_months.addItemListener(this);

		B_submit.addActionListener(this);
		B_submit.setActionCommand("B_submit");
		B_cancel.addActionListener(this);
		B_cancel.setActionCommand("B_cancel");
	}

	/**
	 * Lays out the precision check boxes on the left, the year, month and day grid in the centre,
	 * the clock and time fields on the right, and the buttons at the bottom.
	 */
	private void createFrame(){

		Panel base=new Panel(new BorderLayout());
		base.setBorder(BorderFactory.createEmptyBorder(2,5,5,5));
		base.setBackground(background);

		Panel west=new Panel(new BorderLayout());
		west.setBackground(background);
		Panel westCenter=new Panel(new GridLayout(7,1));
		westCenter.setBackground(background);
		westCenter.setBorder(BorderFactory.createTitledBorder("精度"));
		westCenter.add(CB_year);
		westCenter.add(CB_month);
		westCenter.add(CB_day);
		westCenter.add(CB_hour);
		westCenter.add(CB_minute);
		westCenter.add(CB_second);
		westCenter.add(CB_millisecond);
		west.add(westCenter,BorderLayout.CENTER);

		Panel center=new Panel(new BorderLayout());
		center.setBackground(background);
		center.setBorder(BorderFactory.createTitledBorder("日期"));
		Panel centerNorth=new Panel(new BorderLayout());
		centerNorth.setBorder(BorderFactory.createEmptyBorder(10,0,10,0));
		centerNorth.setBackground(background);
		centerNorth.add(SpP_year,BorderLayout.WEST);
		centerNorth.add(ComB_months,BorderLayout.EAST);
		Panel centerCenter=new Panel(new GridLayout(7,7));
		centerCenter.setBackground(background);
		centerCenter.setBorder(BorderFactory.createLoweredBevelBorder());
		// This local array shadows the field and holds the seven weekday headers; they are drawn
		// in the disabled colour and have no mouse listener.
		Label[] L_days=new Label[7];
		for(int i=0;i<L_days.length;i++){
			L_days[i]=new Label(getCNWeek(i));
			L_days[i].setBackground(Color.white);
			L_days[i].setHorizontalAlignment(SwingConstants.CENTER);
			L_days[i].setVerticalAlignment(SwingConstants.CENTER);
			L_days[i].setForeground(disableColor);
			centerCenter.add(L_days[i]);
		}
		// The first seven grid slots are the headers, so the 42 day cells fill rows two to seven;
		// each cell sits in a padded white panel.
		for(int i=0;i<this.L_days.length;i++){
			Panel labelPanel=new Panel(new BorderLayout());
			labelPanel.setBackground(Color.white);
			labelPanel.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
			labelPanel.add(this.L_days[i]);
			centerCenter.add(labelPanel);
		}
		center.add(centerNorth,BorderLayout.NORTH);
		center.add(centerCenter,BorderLayout.CENTER);

		Panel east=new Panel(new BorderLayout());
		east.setBackground(background);
		east.setBorder(BorderFactory.createTitledBorder("时间"));
		Panel eastCenter=new Panel(new BorderLayout());
		eastCenter.setBackground(background);
		eastCenter.add(CP_time);
		Panel eastSouth=new Panel(new BorderLayout());
		eastSouth.setBackground(background);
		Panel eastSouthCenter=new Panel(new FlowLayout(FlowLayout.CENTER));
		eastSouthCenter.setBackground(background);
		Label label_1=new Label("H");
		label_1.setBackground(background);
		eastSouthCenter.add(label_1);
		eastSouthCenter.add(SpP_hour);
		Label label_2=new Label("M");
		label_2.setBackground(background);
		eastSouthCenter.add(label_2);
		eastSouthCenter.add(SpP_minute);
		Label label_3=new Label("S");
		label_3.setBackground(background);
		eastSouthCenter.add(label_3);
		eastSouthCenter.add(SpP_second);
		Label label_4=new Label("MS");
		label_4.setBackground(background);
		eastSouthCenter.add(label_4);
		eastSouthCenter.add(NF_millisecond);
		eastSouth.add(eastSouthCenter,BorderLayout.CENTER);
		east.add(eastCenter,BorderLayout.CENTER);
		east.add(eastSouth,BorderLayout.SOUTH);

		Panel south=new Panel(new BorderLayout());
		south.setBackground(background);
		Panel southCenter=new Panel(new FlowLayout(FlowLayout.RIGHT));
		southCenter.setBackground(background);
		southCenter.add(B_submit);
		southCenter.add(B_cancel);
		south.add(southCenter);

		base.add(west,BorderLayout.WEST);
		base.add(center,BorderLayout.CENTER);
		base.add(east,BorderLayout.EAST);
		base.add(south,BorderLayout.SOUTH);

		setContentPane(base);
		setSize(530,310);
		setResizable(false);
		// Built hidden; display shows it for each request.
		setVisible(false);
	}

	/**
	 * Index 0 is the first grid column, which matches the Sunday-based offset computed in
	 * setDayLabelsByDateChange.
	 */
	private String getCNWeek(int week){
		switch(week){
		case 0:return "日";
		case 1:return "一";
		case 2:return "二";
		case 3:return "三";
		case 4:return "四";
		case 5:return "五";
		case 6:return "六";
		default:return null;
		}
	}

	/**
	 * Rebuilds all 42 cells for the given year and month: blank cells before the first day, then
	 * day numbers, then blanks. It also colours today red, greys the numbers when the day field is
	 * off, and redraws the selection.
	 */
	private synchronized void setDayLabelsByDateChange(final int year,final int month){
			calendar.setTime(Date.parseDate(new StringBuffer(String.valueOf(year)).append("-").append(month).append("-01").toString(),"yyyy-MM-dd"));
			// DAY_OF_WEEK is 1 for Sunday, so the offset is 0 to 6. If the first falls on a
			// Wednesday (4), the offset is 3, and cells 0 to 2 stay blank.
			int week=calendar.get(Calendar.DAY_OF_WEEK)-1;
			int days=Date.getDaysInMonth(year,month);
			boolean startAddDay=false;
			int day=1;
			for(int i=0;i<L_days.length;i++){
				L_days[i].setBackground(Color.white);
				if(i==week){
					startAddDay=true;
				}
				if(startAddDay&&day<=days){
					L_days[i].setText(String.valueOf(day));
					if(intraYear==year&&intraMonth==month&&intraDay==day){
						L_days[i].setForeground(Color.red);
					}else{
						L_days[i].setForeground(dateModel.dayEditable?Color.black:disableColor);
					}
					if(dateModel.dayEditable){
						if(day==selectDay) L_days[i].setBackground(selectDayBackground);
						// Keeps the selection inside the month: if selectDay is 31 and the month
						// has 30 days, selectDay becomes 30 and the last cell is highlighted.
						if(day==days&&selectDay>days){
							selectDay=days;
							L_days[i].setBackground(selectDayBackground);
						}
					}
					day++;
				}else{
					L_days[i].setText("");
				}
			}
	}

	/**
	 * Redraws only the highlight without renumbering the cells; blank cells are skipped before
	 * parsing.
	 */
	private synchronized void setSelectedLabelBackground(){
		for(int i=0;i<L_days.length;i++){
			L_days[i].setBackground(Color.white);
			String labelText=L_days[i].getText();
			if(labelText.length()>0&&Integer.parseInt(labelText)==selectDay) L_days[i].setBackground(selectDayBackground);
		}
	}

	public void mouseClicked(MouseEvent e){}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}

	/**
	 * Clicks count only while the day field is on; blank cells are ignored, so selectDay always
	 * comes from a number shown in the grid.
	 */
	public void mousePressed(MouseEvent e){
		Object obj=e.getSource();
		if(obj instanceof Label&&dateModel.dayEditable){
			Label label=(Label)obj;
			if(label.getText().length()>0){
				selectDay=Integer.parseInt(label.getText());
				setSelectedLabelBackground();
			}
		}
	}

	public void mouseReleased(MouseEvent e){}

	public void changedUpdate(DocumentEvent e){
		//do nothing
	}

	/**
	 * An insertion into the year spinner rebuilds the grid for the new year and the current month;
	 * an insertion into a time spinner redraws the clock from all three values.
	 */
	public void insertUpdate(DocumentEvent e){
		Document doc=e.getDocument();
		if(doc.equals(SpP_year.getDocument())){
			setDayLabelsByDateChange(SpP_year.getIntValue(),Integer.parseInt(((Description)ComB_months.getSelectedItem()).getValue()));
		}else if(doc.equals(SpP_hour.getDocument())||doc.equals(SpP_minute.getDocument())||doc.equals(SpP_second.getDocument())){
			CP_time.setTime(SpP_hour.getIntValue(),SpP_minute.getIntValue(),SpP_second.getIntValue());
		}
	}

	public void removeUpdate(DocumentEvent e){
		//do nothing
	}

	public void itemStateChanged(ItemEvent e){
		Object obj=e.getSource();
		if(obj.equals(ComB_months)){
			// Uses the event's item rather than the combo's selection, so the grid follows the
			// item this event reports.
			setDayLabelsByDateChange(SpP_year.getIntValue(),Integer.parseInt(((Description)e.getItem()).getValue()));
		}
	}

	/**
	 * Each precision check box updates its model flag and enables or disables its widget, so
	 * getDate and getFormat include only the checked fields.
	 */
	public void actionPerformed(ActionEvent e){
		String command=e.getActionCommand();
		if(command.equals("CB_year")){
			dateModel.yearEditable=CB_year.isSelected();
            SpP_year.setEnabled(dateModel.yearEditable);
		}else if(command.equals("CB_month")){
			dateModel.monthEditable=CB_month.isSelected();
            ComB_months.setEnabled(dateModel.monthEditable);
		}else if(command.equals("CB_day")){
			dateModel.dayEditable=CB_day.isSelected();
			// The day grid is not disabled; it is rebuilt so its numbers turn grey and the
			// highlight is dropped, and mousePressed then ignores clicks.
			setDayLabelsByDateChange(SpP_year.getIntValue(),Integer.parseInt(((Description)ComB_months.getSelectedItem()).getValue()));
		}else if(command.equals("CB_hour")){
			dateModel.hourEditable=CB_hour.isSelected();
            SpP_hour.setEnabled(dateModel.hourEditable);
		}else if(command.equals("CB_minute")){
			dateModel.minuteEditable=CB_minute.isSelected();
			SpP_minute.setEnabled(dateModel.minuteEditable);
		}else if(command.equals("CB_second")){
			dateModel.secondEditable=CB_second.isSelected();
			SpP_second.setEnabled(dateModel.secondEditable);
		}else if(command.equals("CB_millisecond")){
			dateModel.millisecondEditable=CB_millisecond.isSelected();
			NF_millisecond.setEditable(dateModel.millisecondEditable);
		}else if(command.equals("B_submit")){
			// The flag is set before hiding, so display sees it when setVisible returns.
			submit=true;
			dateDialog.setVisible(false);
		}else if(command.equals("B_cancel")){
			dateDialog.setVisible(false);
		}
	}

	/**
	 * Loads a Date into the widgets and applies the model flags; year and month are set before
	 * selectDay so listeners can rebuild the grid first.
	 */
	private void initFace(Date date){
		CB_year.setEnabled(dateModel.userSelecteable);
		CB_month.setEnabled(dateModel.userSelecteable);
		CB_day.setEnabled(dateModel.userSelecteable);
		CB_hour.setEnabled(dateModel.userSelecteable);
		CB_minute.setEnabled(dateModel.userSelecteable);
		CB_second.setEnabled(dateModel.userSelecteable);
		CB_millisecond.setEnabled(dateModel.userSelecteable);

		CB_year.setSelected(dateModel.yearEditable);
		CB_month.setSelected(dateModel.monthEditable);
		CB_day.setSelected(dateModel.dayEditable);
		CB_hour.setSelected(dateModel.hourEditable);
		CB_minute.setSelected(dateModel.minuteEditable);
		CB_second.setSelected(dateModel.secondEditable);
		CB_millisecond.setSelected(dateModel.millisecondEditable);

		SpP_year.setValue(date.getYear());
		SpP_year.setEnabled(dateModel.yearEditable);

		// Picks the combo entry whose parsed value equals the date's month; if none matches, the
		// previous selection stays.
		for(int i=0;i<12;i++){
			Description desc=(Description)ComB_months.getItemAt(i);
			if(Integer.parseInt(desc.getValue())==date.getMonth()){
				ComB_months.setSelectedIndex(i);
				break;
			}
		}
		ComB_months.setEnabled(dateModel.monthEditable);

		// Set after the year and month changes so that this redraw shows the new day, even if a
		// grid rebuild triggered above used the old selectDay.
		selectDay=date.getDay();
        if(dateModel.dayEditable) setSelectedLabelBackground();

		SpP_hour.setValue(date.getHour());
		SpP_minute.setValue(date.getMinute());
		SpP_second.setValue(date.getSecond());
		NF_millisecond.setText(String.valueOf(date.getMillisecond()));
		SpP_hour.setEnabled(dateModel.hourEditable);
		SpP_minute.setEnabled(dateModel.minuteEditable);
		SpP_second.setEnabled(dateModel.secondEditable);
		NF_millisecond.setEditable(dateModel.millisecondEditable);
	}

	/**
	 * Returns a new model with every field on; callers adjust it with the setters and pass it to
	 * display.
	 */
	public static DateModel getDateModel(){
		return new DateModel();
	}

	/**
	 * Each overload fills the missing parent, date or model with null and calls the three-argument
	 * display.
	 */
	public static Date display(){
		return display(null,null,null);
	}

	public static Date display(DateModel dm){
		return display(null,null,dm);
	}

	public static Date display(Component parent){
		return display(parent,null,null);
	}

	public static Date display(Component parent,DateModel dm){
		return display(parent,null,dm);
	}

	public static Date display(Date date){
		return display(null,date,null);
	}

	public static Date display(Date date,DateModel dm){
		return display(null,date,dm);
	}

	public static Date display(Component parent,Date date){
		return display(parent,date,null);
	}

	public static Date display(Component parent,Date date,DateModel dm){

		dateDialog.setLocationRelativeTo(parent);

        // A null date starts the dialog on a new Date.
        if(date==null) date=new Date();

        // Calendar.MONTH is zero-based, so 1 is added to match the one-based month values used by
        // the grid.
        Calendar c=Calendar.getInstance();
        dateDialog.intraYear=c.get(Calendar.YEAR);
        dateDialog.intraMonth=c.get(Calendar.MONTH)+1;
        dateDialog.intraDay=c.get(Calendar.DATE);

        // The model must be set before initFace, which reads its flags to enable and check the
        // widgets.
        dateModel.init(dm);
        dateDialog.initFace(date);
        dateDialog.submit=false;
        dateDialog.setVisible(true);

		// Returns null if the dialog was closed without submit or if no field is enabled, which
		// makes the pattern empty; otherwise it parses getDate's text with the pattern built from
		// the same flags.
		return dateDialog.submit?dateModel.getFormat().length()>0?Date.valueOf(dateModel.getDate(),dateModel.getFormat()):null:null;
	}
}
