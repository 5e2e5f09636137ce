/*
 * Builds a table of colors that walks the hue circle (red, magenta, blue, cyan, green, yellow) and
 * paints one table entry per pixel row or column. A BoardSort fixes the number of entries and the
 * step between them, and the constructor fills the table once through init. paintComponent draws
 * entry i at pixel i along one axis, so getColor(i) returns the color drawn at that coordinate;
 * the demo uses this to report the color under a released mouse click.
 */
package org.dorlalor.swing.paint;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

public class ColorBoard extends JComponent {

	private static final long serialVersionUID = 8120639891204079894L;

	/**
	 * The step is 1536 divided by the entry count; for example, BOARD_512 gives 3.0, so each
	 * 255-wide hue segment gets about 85 entries.
	 */
	public static final BoardSort BOARD_1536 = new BoardSort(1536);

	public static final BoardSort BOARD_768 = new BoardSort(768);

	public static final BoardSort BOARD_512 = new BoardSort(512);

	public static final BoardSort BOARD_384 = new BoardSort(384);

	public static final BoardSort BOARD_300 = new BoardSort(300);

	public static final BoardSort BOARD_256 = new BoardSort(256);

	public static final BoardSort BOARD_192 = new BoardSort(192);

	public static final BoardSort BOARD_128 = new BoardSort(128);

	/**
	 * With true, the entry index runs along x (vertical lines); with false, it runs along y.
	 */
	public static final boolean VERTICAL = false;

	public static final boolean HORIZONTAL = true;

	private int boardsize;

	private float space;

	private Color[] colors;

	private boolean orientation;

	/**
	 * Number of color lines on the board and the color step between them.
	 */
	public static class BoardSort {

		int sort;

		float space;

		BoardSort(int sort) {
			this.sort = sort;
			this.space = (1536 / (float) (sort));
		}
	}

	public ColorBoard(BoardSort board) {
		this(board, false);
	}

	public ColorBoard(BoardSort board, boolean orientation) {
		this.boardsize = board.sort;
		this.space = board.space;
		this.orientation = orientation;
		init();
	}

	private void init() {
		colors = new Color[boardsize];
		// level is the rising or falling channel inside the current segment, and count selects
		// which of the six segments applies.
		float level = 0;
		int count = 0;
		for (int i = 0; i < boardsize; i++) {
			switch (count) {
			case 0:
				colors[i] = new Color(255, 0, (int) (level));
				break;
			case 1:
				colors[i] = new Color((int) (255f - level), 0, 255);
				break;
			case 2:
				colors[i] = new Color(0, (int) (level), 255);
				break;
			case 3:
				colors[i] = new Color(0, 255, (int) (255f - level));
				break;
			case 4:
				colors[i] = new Color((int) (level), 255, 0);
				break;
			case 5:
				colors[i] = new Color(255, (int) (255f - level), 0);
				break;
			default:
				break;
			}
			// Once level passes 255, the remainder carries into the next segment. With a step of
			// 3, segment 0 takes levels 0..255 (86 entries), then 258 becomes 3 in segment 1.
			level += space;
			if (level > 255) {
				level -= 255f;
				count++;
			}
			// After segment 5 the walk wraps to red. With BOARD_512, segments 1 to 5 get 85
			// entries each, so entry 511 lands back in segment 0 as (255, 0, 3).
			if (count > 5) {
				count = 0;
			}
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintBoard(g);
	}

	private void paintBoard(Graphics g) {
		// Each entry is one pixel wide, so this loop draws nothing beyond boardsize pixels, and
		// entries past the component's size are clipped.
		if (orientation) {
			int height = getHeight();
			for (int i = 0; i < boardsize; i++) {
				g.setColor(colors[i]);
				g.drawLine(i, 0, i, height);
			}
		} else {
			int width = getWidth();
			for (int i = 0; i < boardsize; i++) {
				g.setColor(colors[i]);
				g.drawLine(0, i, width, i);
			}
		}
	}

	public boolean isOrientation() {
		return orientation;
	}

	public void setOrientation(boolean orientation) {
		this.orientation = orientation;
		repaint();
	}

	public int getBoardsize() {
		return boardsize;
	}

	public Color getColor(int place) {
		// Out-of-range positions return null; in the demo, a click below row 511 prints null.
		if (!(place < 0 | place >= boardsize)) {
			return colors[place];
		}
		return null;
	}

	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("Swing");
		Panel basePanel = new Panel(new BorderLayout());
		final ColorBoard cb = new ColorBoard(BOARD_512, ColorBoard.VERTICAL);
		cb.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				// The coordinate along the board's color axis is the table index.
				Color color = cb.getColor(cb.isOrientation() ? e.getX() : e
						.getY());
				System.out.println(color);
				System.out.println(cb.getWidth() + " : " + cb.getHeight());
			}

		});
		basePanel.add(cb, BorderLayout.CENTER);

		Panel north = new Panel(new BorderLayout());
		north.setPreferredSize(new Dimension(100, 100));
		basePanel.add(north, BorderLayout.NORTH);
		Panel west = new Panel(new BorderLayout());
		west.setPreferredSize(new Dimension(100, 100));
		basePanel.add(west, BorderLayout.WEST);
		Panel south = new Panel(new BorderLayout());
		south.setPreferredSize(new Dimension(100, 100));
		basePanel.add(south, BorderLayout.SOUTH);
		Panel east = new Panel(new BorderLayout());
		east.setPreferredSize(new Dimension(100, 100));
		basePanel.add(east, BorderLayout.EAST);

		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
