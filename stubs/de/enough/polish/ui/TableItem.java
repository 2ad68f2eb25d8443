/*
 * Stand-in for J2ME Polish, which no registry serves: a grid of cells, each a String, an Item or
 * another object (its toString()). A column is as wide as its widest cell, a row as tall as its
 * tallest; no grid lines are drawn. With a selection mode, UP/DOWN move the selected row and pass
 * on past the first or last row.
 */
package de.enough.polish.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class TableItem extends Item {
	public static final int LINE_STYLE_INVISIBLE = 0;
	final Object[][] cells;
	final int columns;
	final int rows;
	private int selectionMode;
	private int selectedColumn;
	private int selectedRow;

	public TableItem(int columns, int rows) {
		this(columns, rows, null);
	}

	public TableItem(int columns, int rows, Style style) {
		this.columns = columns;
		this.rows = rows;
		this.cells = new Object[columns][rows];
	}

	public void set(int column, int row, Object value) {
		cells[column][row] = value;
	}

	public void set(int column, int row, Object value, Style style) {
		set(column, row, value);
	}

	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
	}

	/**
	 * No grid is drawn in any style.
	 */
	public void setLineStyle(int lineStyle, int color) {
	}

	public void setSelectedCell(int column, int row) {
		selectedColumn = column;
		selectedRow = row;
		if (screen != null) {
			screen.repaint();
		}
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public int getSelectedColumn() {
		return selectedColumn;
	}

	boolean isFocusable() {
		return selectionMode != 0 || super.isFocusable();
	}

	boolean handleKey(int gameAction) {
		if (selectionMode == 0) {
			return false;
		}
		if (gameAction == Canvas.UP && selectedRow > 0) {
			selectedRow--;
			return true;
		}
		if (gameAction == Canvas.DOWN && selectedRow < rows - 1) {
			selectedRow++;
			return true;
		}
		return false;
	}

	private int[] columnWidths(int maxWidth) {
		int[] widths = new int[columns];
		int sum = 0;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				widths[c] = Math.max(widths[c], cellWidth(cells[c][r], maxWidth));
			}
			sum += widths[c];
		}
		if (sum > maxWidth) {
			for (int c = 0; c < columns; c++) {
				widths[c] = widths[c] * maxWidth / sum;
			}
		}
		return widths;
	}

	private int rowHeight(int row, int[] widths) {
		int height = 0;
		for (int c = 0; c < columns; c++) {
			Object cell = cells[c][row];
			if (cell instanceof Item) {
				height = Math.max(height, ((Item) cell).getHeight(widths[c]));
			} else if (cell != null) {
				height = Math.max(height, StringItem.textHeight(cell.toString(), widths[c]));
			}
		}
		return height;
	}

	private static int cellWidth(Object cell, int maxWidth) {
		if (cell instanceof Item) {
			return ((Item) cell).getPreferredWidth(maxWidth);
		}
		return cell == null ? 0 : StringItem.textWidth(cell.toString(), maxWidth);
	}

	int getPreferredWidth(int maxWidth) {
		int[] widths = columnWidths(maxWidth);
		int sum = 0;
		for (int c = 0; c < columns; c++) {
			sum += widths[c];
		}
		return sum;
	}

	int getHeight(int width) {
		int[] widths = columnWidths(width);
		int height = 0;
		for (int r = 0; r < rows; r++) {
			height += rowHeight(r, widths);
		}
		return height;
	}

	/**
	 * A focused table marks its selected cell where it has several columns and rows, else its
	 * selected row.
	 */
	void paint(Graphics g, int x, int y, int width) {
		int[] widths = columnWidths(width);
		for (int r = 0; r < rows; r++) {
			int height = rowHeight(r, widths);
			if (isFocused && selectionMode != 0 && r == selectedRow) {
				if (columns > 1 && rows > 1) {
					int selectedX = x;
					for (int c = 0; c < selectedColumn; c++) {
						selectedX += widths[c];
					}
					paintFocus(g, selectedX, y, widths[selectedColumn], height);
				} else {
					paintFocus(g, x, y, width, height);
				}
			}
			int cellX = x;
			for (int c = 0; c < columns; c++) {
				Object cell = cells[c][r];
				if (cell instanceof Item) {
					((Item) cell).paint(g, cellX, y, widths[c]);
				} else if (cell != null) {
					StringItem.paintText(g, cell.toString(), cellX, y, widths[c]);
				}
				cellX += widths[c];
			}
			y += height;
		}
	}
}
