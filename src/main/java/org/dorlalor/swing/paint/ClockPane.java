package org.dorlalor.swing.paint;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.javabean.Point;
import org.dorlalor.javabean.Dorlalor;
import org.dorlalor.javabean.DorlalorEvent;
import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;
import org.dorlalor.util.Arithmetic;
import org.dorlalor.util.Date;

/**
 * Analog 12-hour clock face whose hands are drawn from hour, minute and second; it can run from a
 * Timer and reports every tick to registered listeners.
 */
public class ClockPane extends JComponent {

	private static final long serialVersionUID = -836579126939999934L;

	/**
	 * The event key 'hour'.
	 */
	public final static String HOUR = "HOUR";

	/**
	 * The event key 'minute'.
	 */
	public final static String MINUTE = "MINUTE";

	/**
	 * The event key 'second'.
	 */
	public final static String SECOND = "SECOND";

	// Color of background.
	private Paint backgroundPaint = new Color(255, 255, 255);

	// Color of hour's scale.
	private Paint hourScalePaint = new Color(0, 146, 146);

	// Color of minute's scale.
	private Paint minuteScalePaint = new Color(108, 108, 108);

	// Color of hour's hand.
	private Paint hourHandPaint = new Color(0, 128, 128);

	// Color of minute's hand.
	private Paint minuteHandPaint = new Color(0, 104, 104);

	// Color of second's hand.
	private Paint secondHandPaint = new Color(0, 80, 80);

	// Current hour.
	private int hour;

	// Current minute.
	private int minute;

	// Current second.
	private int second;

	// The border between clock-scale and edge of clock.
	private int border;

	// Widht of pane.
	private int width;

	// Height of pane
	private int height;

	private double originX;

	private double originY;

	// Radius of hour scale.
	private double hourRadii;

	// Radius of minute scale.
	private double minuteRadii;

	// Radius of clock background.
	private double bgRadii;

	// Radius of hour's hand.
	private double hourHandRadii;

	// Tail length of hour's hand.
	private double hourHandTailLength;

	// Width of hour's hand.
	private double hourHandWidth;

	// Radius of minute's hand.
	private double minuteHandRadii;

	// Tail length of minute's hand.
	private double minuteHandTailLength;

	// Width of minute's hand.
	private double minuteHandWidth;

	// Radius of second's hand.
	private double secondHandRadii;

	// Tail length of second's hand.
	private double secondHandTailLength;

	// Width of second's hand.
	private double secondHandWidth;

	// Hour's hand angle.
	private double hourHandAngle;

	// Minute's hand angle.
	private double minuteHandAngle;

	// Second's hand angle.
	private double secondHandAngle;

	// Ratio of hourPoint-radius to backgroundRadius.
	private final double hourToBgRadii = 0.02380952;

	// Ratio of minutePoint-radius to backgroundRadius.
	private final double minuteToBgRadii = 0.01388889;

	// Ratio of hourHand-radius to backgroundRadius.
	private final double hourHandToBgRadii = 0.42;

	// Ratio of minuteHand-radius to backgroundRadius.
	private final double minuteHandToBgRadii = 0.62;

	// Ratio of secondHand-radius to backgroundRadius.
	private final double secondHandToBgRadii = 0.88;

	// Ratio of timeHand-tail-length to timeHand-radius.
	private final double timeHandTailToTimeRadii = 0.12;

	// Ratio of timeHand-width to timeHand-radius.
	private final double timeHandWidthToTimeRadii = 0.08;

	/**
	 * Created fresh on every start, because a cancelled Timer cannot schedule tasks again.
	 */
	private Timer timer;

	// Timer is start status.
	private boolean started = false;

	// Delay time(ms) of system time-pulser.
	private long delay = 1000;

	/**
	 * Listeners are called by index from the timer thread on every tick; null entries are never
	 * added, so the cast and call in the task cannot fail on null.
	 */
	private final Vector clockStartListeners = new Vector();

	/**
	 * Values are reduced modulo 12 and 60, so an hour of 12 shows as 0 and 13 shows as 1.
	 */
	public ClockPane(int hour, int minute, int second) {
		this.hour = hour % 12;
		this.minute = minute % 60;
		this.second = second % 60;
	}

	/**
	 * Advances the clock by one second on each tick and notifies the
	 * listeners.
	 */
	private static class ClockTask extends TimerTask {

		final ClockPane clockPane;

		private ClockTask(ClockPane clockPane) {
			super();
			this.clockPane = clockPane;
		}

		/**
		 * Runs on the Timer's own thread; each run advances the clock by exactly one second,
		 * whatever the tick period is.
		 */
		public void run() {
			// Update the time.
			clockPane.second++;
			// The carry runs second to minute to hour, so 11:59:59 rolls to 0:00:00.
			if (clockPane.second == 60) {
				clockPane.second = 0;
				clockPane.minute++;
				if (clockPane.minute == 60) {
					clockPane.minute = 0;
					clockPane.hour++;
					if (clockPane.hour == 12) {
						clockPane.hour = 0;
					}
				}
			}
			// The repaint is requested before listeners run, so a slow listener does not hold back
			// the new frame.
			clockPane.repaint();
			// Send event of time.
			if (clockPane.clockStartListeners.size() > 0) {
				// Get an event-object.
				DorlalorEvent we = new DorlalorEvent(this);
				// The event's source is this task, not the pane; listeners get the time only
				// through the three keys.
				we.put(ClockPane.HOUR, clockPane.hour);
				we.put(ClockPane.MINUTE, clockPane.minute);
				we.put(ClockPane.SECOND, clockPane.second);
				// The listeners are copied first, so one removed meanwhile from another thread
				// cannot end the timer thread.
				Object[] listeners = clockPane.clockStartListeners.toArray();
				for (int i = 0; i < listeners.length; i++) {
					((Dorlalor) listeners[i])
							.java(we);
				}
			}
		}
	}

	/**
	 * Hands are painted hour, minute, second, so the second hand ends up on top.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;
		// Geometry is recalculated on every paint, so the face follows the component's current
		// size.
		initValue();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Draw the background;
		g2d.setPaint(backgroundPaint);
		// Filling the whole area first erases the previous frame's hands.
		g2d.fillRect(0, 0, getWidth(), getHeight());
		// Draw hours' scales.
		paintClockScale(g2d);
		// Draw hour's hand.
		paintHourHand(g2d);
		// Draw minute's hand
		paintMinuteHand(g2d);
		// Draw second's hand
		paintSecondHand(g2d);

	}

	/**
	 * Example for a 400x360 pane with border 0: origin (200,180), first radius 180, hour dot 4.29,
	 * face radius 180-(8.57+0)=171.43, hour dot 4.08, minute dot 2.38.
	 */
	private void initValue() {
		width = getWidth();
		height = getHeight();

		originX = width / 2.0;
		originY = height / 2.0;

		// The smaller half-side is used, so the circle fits both dimensions.
		bgRadii = originX > originY ? originY : originX;
		hourRadii = bgRadii * hourToBgRadii;
		// Shrinking by two first-pass dot radii plus the border keeps the hour dots, which are
		// centred on this circle, inside the pane.
		bgRadii = bgRadii - ((hourRadii * 2) + border);
		hourRadii = bgRadii * hourToBgRadii;
		minuteRadii = bgRadii * minuteToBgRadii;

		hourHandRadii = bgRadii * hourHandToBgRadii;
		minuteHandRadii = bgRadii * minuteHandToBgRadii;
		secondHandRadii = bgRadii * secondHandToBgRadii;
		hourHandTailLength = hourHandRadii * timeHandTailToTimeRadii;
		minuteHandTailLength = minuteHandRadii * timeHandTailToTimeRadii;
		secondHandTailLength = secondHandRadii * timeHandTailToTimeRadii;
		// Hour's hand is the widest.
		hourHandWidth = (secondHandRadii * timeHandWidthToTimeRadii) + 2;
		minuteHandWidth = minuteHandRadii * timeHandWidthToTimeRadii;
		// The hour width is taken from the long hand and the second width from the short hand. At
		// face radius 171.43 this gives widths of about 14.1 (hour), 8.5 (minute) and 3.8
		// (second). The second-hand width drops below zero once hourHandRadii is under 25, which
		// is a face radius under about 59.5.
		secondHandWidth = (hourHandRadii * timeHandWidthToTimeRadii) - 2;

		// Minus the 90 degree, because the value of 0 degree of coordinate
		// system not in 0:00.
		secondHandAngle = ((second * 360.0) / 60.0) - 90.0;
		// Angles are in degrees with 0 at three o'clock, so twelve o'clock is -90. Example: at
		// 3:30:15 the second hand is at 0, the minute hand at 90 and the hour hand at 90+15-90=15.
		// Seconds never move the minute or hour hand.
		minuteHandAngle = ((minute * 360.0) / 60.0) - 90.0;
		// 0 degree is not 0:00,So should plus (minuteHandAngle) through
		// double_dimension's * 30/360
		hourHandAngle = ((hour * 360.0) / 12.0)
				+ (((minuteHandAngle + 90.0) * 30.0) / 360.0) - 90.0;
	}

	/**
	 * Draws 60 dots 6 degrees apart. Hour marks fall on multiples of 30 degrees, which include 270
	 * (i=45), the hands' twelve o'clock.
	 */
	private void paintClockScale(Graphics2D g2d) {
		// Its value is to draw the first point position of hour-scale.
		int angle = 0;
		// Every fifth dot is an hour mark and uses the larger radius and the hour colour.
		for (int i = 0; i < 60; i++) {
			boolean isHourMark = (i % 5 == 0);
			g2d.setPaint(isHourMark ? hourScalePaint : minuteScalePaint);
			Point p = Arithmetic.getArcPoint(originX, originY, bgRadii, angle);
			double r = isHourMark ? hourRadii : minuteRadii;
			g2d.fillOval((int) (p.getX() - r), (int) (p.getY() - r),
					(int) (2 * r), (int) (2 * r));

			angle = angle + 6;
		}
	}

	/**
	 * The hand is a four-point kite: the tip at the full hand radius, two sides at half the width,
	 * perpendicular to the hand, and a short tail behind the centre.
	 */
	private void paintHourHand(Graphics2D g2d) {
		Point tip = Arithmetic.getArcPoint(originX, originY, hourHandRadii,
				hourHandAngle);
		Point rightSide = Arithmetic.getArcPoint(originX, originY,
				hourHandWidth / 2.0, hourHandAngle + 90.0);
		Point tail = Arithmetic.getArcPoint(originX, originY,
				hourHandTailLength, hourHandAngle + 180.0);
		Point leftSide = Arithmetic.getArcPoint(originX, originY,
				hourHandWidth / 2.0, hourHandAngle + 270.0);

		g2d.setPaint(hourHandPaint);
		int[] xs = new int[] { (int) tip.getX(), (int) rightSide.getX(),
				(int) tail.getX(), (int) leftSide.getX() };
		int[] ys = new int[] { (int) tip.getY(), (int) rightSide.getY(),
				(int) tail.getY(), (int) leftSide.getY() };
		// The centre line is drawn as well as the polygon, so a hand whose side points truncate to
		// nearly the same pixels still shows.
		g2d.drawLine((int) tip.getX(), (int) tip.getY(), (int) tail.getX(),
				(int) tail.getY());
		g2d.fillPolygon(xs, ys, 4);
	}

	private void paintMinuteHand(Graphics2D g2d) {
		Point tip = Arithmetic.getArcPoint(originX, originY, minuteHandRadii,
				minuteHandAngle);
		Point rightSide = Arithmetic.getArcPoint(originX, originY,
				minuteHandWidth / 2.0, minuteHandAngle + 90.0);
		Point tail = Arithmetic.getArcPoint(originX, originY,
				minuteHandTailLength, minuteHandAngle + 180.0);
		Point leftSide = Arithmetic.getArcPoint(originX, originY,
				minuteHandWidth / 2.0, minuteHandAngle + 270.0);

		g2d.setPaint(minuteHandPaint);
		int[] xs = new int[] { (int) tip.getX(), (int) rightSide.getX(),
				(int) tail.getX(), (int) leftSide.getX() };
		int[] ys = new int[] { (int) tip.getY(), (int) rightSide.getY(),
				(int) tail.getY(), (int) leftSide.getY() };
		g2d.drawLine((int) tip.getX(), (int) tip.getY(), (int) tail.getX(),
				(int) tail.getY());
		g2d.fillPolygon(xs, ys, 4);
	}

	private void paintSecondHand(Graphics2D g2d) {
		Point tip = Arithmetic.getArcPoint(originX, originY, secondHandRadii,
				secondHandAngle);
		Point rightSide = Arithmetic.getArcPoint(originX, originY,
				secondHandWidth / 2.0, secondHandAngle + 90.0);
		Point tail = Arithmetic.getArcPoint(originX, originY,
				secondHandTailLength, secondHandAngle + 180.0);
		Point leftSide = Arithmetic.getArcPoint(originX, originY,
				secondHandWidth / 2.0, secondHandAngle + 270.0);

		g2d.setPaint(secondHandPaint);
		int[] xs = new int[] { (int) tip.getX(), (int) rightSide.getX(),
				(int) tail.getX(), (int) leftSide.getX() };
		int[] ys = new int[] { (int) tip.getY(), (int) rightSide.getY(),
				(int) tail.getY(), (int) leftSide.getY() };
		g2d.drawLine((int) tip.getX(), (int) tip.getY(), (int) tail.getX(),
				(int) tail.getY());
		g2d.fillPolygon(xs, ys, 4);
	}

	/**
	 * Start this component as a real-clock, set to the current time.
	 */
	public void startRealClock() {
		// A second start while running does nothing; stopClock must run before the clock can be
		// started again.
		if (!started) {
			started = true;
			timer = new Timer();
			ClockTask clock = new ClockTask(this);
			Calendar c = Calendar.getInstance();
			// Calendar.HOUR is already 0-11, which matches the 12-hour face.
			hour = c.get(Calendar.HOUR);
			minute = c.get(Calendar.MINUTE);
			second = c.get(Calendar.SECOND);
			// The time is read just before scheduling and the first tick comes after one second.
			// This mode always uses 1000 ms, not the delay field.
			timer.scheduleAtFixedRate(clock, 1000, 1000);
			repaint();
		}
	}

	/**
	 * Start this component as a system-clock.
	 */
	public void startClock() {
		if (!started) {
			started = true;
			timer = new Timer();
			ClockTask clock = new ClockTask(this);
			// Starts from the time already set. Each tick still adds one second, so a 500 ms delay
			// runs the clock twice as fast.
			timer.scheduleAtFixedRate(clock, delay, delay);
			repaint();
		}
	}

	/**
	 * Stop this component.
	 */
	public void stopClock() {
		if (started) {
			started = false;
			timer.cancel();
		}
	}

	/**
	 * Sets the delay time(ms) of system time-pulser.
	 * 
	 * @param delay
	 *            The delay time(ms) of system time-pulser.
	 */
	public synchronized void setClockDelay(long delay) {
		// Ignored without error while running; the new value applies only at the next startClock.
		if (!started) {
			// Timer.scheduleAtFixedRate rejects a non-positive period, so the value is checked
			// here.
			if (delay <= 0) {
				throw new DorlalorException("is wrong:delay<=0");
			}
			this.delay = delay;
		}
	}

	/**
	 * Add a 'StartListener' object to the listener's vector.
	 * 
	 * @param listener
	 *            The 'StartListener' object.
	 */
	public synchronized void addClockStartListener(Dorlalor listener) {
		if (listener == null) {
			throw new DorlalorException("Null 'Dorlalor' argument.");
		}
		// Duplicates are allowed, and such a listener is called once per copy on every tick.
		clockStartListeners.add(listener);
	}

	/**
	 * Remove a 'StartListener' object from the listener's vector.
	 * 
	 * @param listener
	 *            The 'StartListener' object.
	 */
	public synchronized void removeClockStartListener(Dorlalor listener) {
		if (listener == null) {
			throw new DorlalorException("Null 'Dorlalor' argument.");
		}
		// Removes only the first equal entry.
		clockStartListeners.remove(listener);
	}

	/**
	 * Remove all 'StartListener' objects from the listener's vector.
	 */
	public synchronized void removeAllClockStartListeners() {
		clockStartListeners.clear();
	}

	/**
	 * Return the background color of this component.
	 * 
	 * @return The background color of this component.
	 */
	public Paint getBackgroundPaint() {
		return backgroundPaint;
	}

	/**
	 * Set the background color of this component.
	 * 
	 * @param backgroundPaint
	 *            The background color of this component.
	 */
	public synchronized void setBackgroundPaint(Paint backgroundPaint) {
		if (backgroundPaint == null) {
			throw new DorlalorException("Null 'backgroundPaint' argument.");
		}
		// An equal paint does not trigger a repaint.
		if (!(this.backgroundPaint.equals(backgroundPaint))) {
			this.backgroundPaint = backgroundPaint;
			repaint();
		}
	}

	/**
	 * Return the border between clock-scale and edge of clock.
	 * 
	 * @return The border between clock-scale and edge of clock.
	 */
	public int getClockBorder() {
		return border;
	}

	/**
	 * Set the border between clock-scale and edge of clock.
	 * 
	 * @param border
	 *            The border between clock-scale and edge of clock.
	 */
	public synchronized void setClockBorder(int border) {
		if (this.border != border) {
			this.border = border;
			repaint();
		}
	}

	/**
	 * Return hour.
	 * 
	 * @return Hour.
	 */
	public int getHour() {
		return hour;
	}

	/**
	 * Set hour.
	 * 
	 * @param newHour
	 *            Hour.
	 */
	public synchronized void setHour(int newHour) {
		// Ignored while running. The change test uses the raw argument before it is reduced.
		// Examples: -1 gives 11 and 25 gives 1.
		if (!started & hour != newHour) {
			this.hour = newHour % 12;
			if (this.hour < 0) {
				this.hour += 12;
			}
			repaint();
		}
	}

	/**
	 * Return minute.
	 * 
	 * @return Minute.
	 */
	public int getMinute() {
		return minute;
	}

	/**
	 * Set minute.
	 * 
	 * @param newMinute
	 *            Minute.
	 */
	public synchronized void setMinute(int newMinute) {
		if (!started & minute != newMinute) {
			this.minute = newMinute % 60;
			if (this.minute < 0) {
				this.minute += 60;
			}
			repaint();
		}
	}

	/**
	 * Return second.
	 * 
	 * @return Second.
	 */
	public int getSecond() {
		return second;
	}

	/**
	 * Set second.
	 * 
	 * @param newSecond
	 *            Second.
	 */
	public synchronized void setSecond(int newSecond) {
		if (!started & second != newSecond) {
			this.second = newSecond % 60;
			if (this.second < 0) {
				this.second += 60;
			}
			repaint();
		}
	}

	/**
	 * Set time to this component.
	 * 
	 * @param hour
	 *            Hour.
	 * @param minute
	 *            Minute.
	 * @param second
	 *            Second.
	 */
	public synchronized void setTime(int hour, int minute, int second) {
		// Shares the rules of the individual setters and is ignored while running.
		repaint(hour, minute, second);
	}
	
	/**
	 * Synchronized on the component, so a repaint requested from the timer thread waits for any
	 * setter in progress.
	 */
	public synchronized void repaint() {
		super.repaint();
	}

	/**
	 * Like method 'setTime'.
	 * 
	 * @param hour
	 *            Hour.
	 * @param minute
	 *            Minute.
	 * @param second
	 *            Second.
	 */
	public synchronized void repaint(int hour, int minute, int second) {
		// Each field is compared and reduced separately, so an unchanged value is left as it is.
		if (!started
				& (this.hour != hour | this.minute != minute | this.second != second)) {
			if (this.hour != hour){
			this.hour = hour % 12;
			if (this.hour < 0) {
				this.hour += 12;
			}	
			}
			if (this.minute != minute){
				this.minute = minute % 60;
				if (this.minute < 0) {
					this.minute += 60;
				}
			}
			if (this.second != second){
				this.second = second % 60;
				if (this.second < 0) {
					this.second += 60;
				}
			}
			// The new time will be show when update the component.
			repaint();
		}
	}

	/**
	 * Return hour-scale color of this component.
	 * 
	 * @return Hour-scale color of this component.
	 */
	public Paint getHourScalePaint() {
		return hourScalePaint;
	}

	/**
	 * Set hour-scale color of this component.
	 * 
	 * @param hourScalePaint
	 *            Hour-scale color of this component.
	 */
	public synchronized void setHourScalePaint(Paint hourScalePaint) {
		if (hourScalePaint == null) {
			throw new DorlalorException("Null 'hourScalePaint' argument.");
		}
		if (!(this.hourScalePaint.equals(hourScalePaint))) {
			this.hourScalePaint = hourScalePaint;
			repaint();
		}
	}

	/**
	 * Return minute-scale color of this component.
	 * 
	 * @return Minute-scale color of this component.
	 */
	public Paint getMinuteScalePaint() {
		return minuteScalePaint;
	}

	/**
	 * Set minute-scale color of this component.
	 * 
	 * @param minuteScalePaint
	 *            Minute-scale color of this component.
	 */
	public synchronized void setMinuteScalePaint(Paint minuteScalePaint) {
		if (minuteScalePaint == null) {
			throw new DorlalorException("Null 'minuteScalePaint' argument.");
		}
		if (!(this.minuteScalePaint.equals(minuteScalePaint))) {
			this.minuteScalePaint = minuteScalePaint;
			repaint();
		}
	}

	/**
	 * Return hour's hand color of this component.
	 * 
	 * @return Hour's hand color of this component.
	 */
	public Paint getHourHandPaint() {
		return hourHandPaint;
	}

	/**
	 * Set hour's hand color of this component.
	 * 
	 * @param hourHandPaint
	 *            Hour's hand color of this component.
	 */
	public synchronized void setHourHandPaint(Paint hourHandPaint) {
		if (hourHandPaint == null) {
			throw new DorlalorException("Null 'hourHandPaint' argument.");
		}
		if (!(this.hourHandPaint.equals(hourHandPaint))) {
			this.hourHandPaint = hourHandPaint;
			repaint();
		}
	}

	/**
	 * Return minute's hand color of this component.
	 * 
	 * @return Minute's hand color of this component.
	 */
	public Paint getMinuteHandPaint() {
		return minuteHandPaint;
	}

	/**
	 * Set minute's hand color of this component.
	 * 
	 * @param minuteHandPaint
	 *            Minute's hand color of this component.
	 */
	public synchronized void setMinuteHandPaint(Paint minuteHandPaint) {
		if (minuteHandPaint == null) {
			throw new DorlalorException("Null 'minuteHandPaint' argument.");
		}
		if (!(this.minuteHandPaint.equals(minuteHandPaint))) {
			this.minuteHandPaint = minuteHandPaint;
			repaint();
		}
	}

	/**
	 * Return second's hand color of this component.
	 * 
	 * @return Second's hand color of this component.
	 */
	public Paint getSecondHandPaint() {
		return secondHandPaint;
	}

	/**
	 * Set second's hand color of this component.
	 * 
	 * @param secondHandPaint
	 *            Second's hand color of this component.
	 */
	public synchronized void setSecondHandPaint(Paint secondHandPaint) {
		if (secondHandPaint == null) {
			throw new DorlalorException("Null 'secondHandPaint' argument.");
		}
		if (!(this.secondHandPaint.equals(secondHandPaint))) {
			this.secondHandPaint = secondHandPaint;
			repaint();
		}
	}

	/**
	 * Prints each tick's time as hour:minute:second.
	 */
	private static class what implements Dorlalor {

		public void java(DorlalorEvent we) {
			System.out.println(we.get(ClockPane.HOUR) + ":"
					+ we.get(ClockPane.MINUTE) + ":"
					+ we.get(ClockPane.SECOND));
		}
	}

	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("Swing - ClockPane");
		Panel basePanel = new Panel(new BorderLayout());

		// This component will auto show the time of current day.
		Date date = new Date();
		// startRealClock reloads the time from Calendar, so these values are shown only until the
		// clock is started.
		final ClockPane cp = new ClockPane(date.getHour(), date.getMinute(),
				date.getSecond());
		what w = new what();
		cp.addClockStartListener(w);

		final Panel southPanel = new Panel(new BorderLayout());
		final Button startButton = new Button("起动时钟");
		final Button stopButton = new Button("停止时钟");
		startButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cp.startRealClock();
				southPanel.removeAll();
				southPanel.add(stopButton);
				// Hiding and showing the panel forces it to lay out and paint the swapped button.
				southPanel.setVisible(false);
				southPanel.setVisible(true);
			}

		});
		stopButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cp.stopClock();
				southPanel.removeAll();
				southPanel.add(startButton);
				southPanel.setVisible(false);
				southPanel.setVisible(true);
			}

		});

		southPanel.add(startButton);

		basePanel.add(cp, BorderLayout.CENTER);
		basePanel.add(southPanel, BorderLayout.SOUTH);
		frame.setContentPane(basePanel);
		frame.setSize(400, 400);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
