/*
 * Keeps the default renderer's look and changes only the background of unselected cells, by row
 * index.
 */
package br.gov.pi.tce.sagres.utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that paints the rows in alternating colours.
 */
public class MesclarTabelas extends DefaultTableCellRenderer {

    private static final Color COR_LINHA_PAR = new Color(230, 238, 250);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the selection colour. The others alternate: rows 0, 2, 4 use
        // COR_LINHA_PAR and rows 1, 3, 5 are white.
        if (!isSelected) {
            c.setBackground(row % 2 == 0 ? COR_LINHA_PAR : Color.WHITE);
        }
        return c;
    }
}
