package br.gov.pe.tce.sagres.gui.reports;

import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class RelGeral extends JPanel {

    public static RelGeral relGeral = null;
    private JFrame jFrame;

    public RelGeral(JFrame jFrame, String nome, Map parametros, String query, String atributoAno, String atributoMes, String arquivo) {
        this.jFrame = jFrame;
    }

    public JFrame getJFrame() {
        return jFrame;
    }
}
