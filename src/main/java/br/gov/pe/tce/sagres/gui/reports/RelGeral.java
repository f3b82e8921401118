/*
 * Keeps the design file name and the fixed parameters of one report, and fills the month and year
 * fields from the current UG's competência. The button starts an ExibeRelThread that compiles and
 * shows reports/ plus the file name, plus .jrxml, over the UG database. The static relGeral holds
 * the open panel until its frame closes.
 */
package br.gov.pe.tce.sagres.gui.reports;

import br.gov.pe.tce.sagres.gui.Login;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks the month and year of a report on the UG database and shows it. Empty fields leave
 * MES_REFERENCIA and ANO_REFERENCIA null, which lists every month.
 */
public class RelGeral extends JPanel {

    public static RelGeral relGeral = null;
    private JFrame jFrame;
    /**
     * Base parameters; each run copies them into a new map, so the month and year of one run never
     * enter this map.
     */
    private Map parametros;
    private String arquivo;
    private ExibeRelThread exibeRel;
    private JTextField jTFMes = new JTextField(3);
    private JTextField jTFAno = new JTextField(5);

    public RelGeral(JFrame jFrame, String nome, Map parametros, String query, String atributoAno, String atributoMes, String arquivo) {
        this.jFrame = jFrame;
        this.parametros = parametros;
        this.arquivo = arquivo;
        relGeral = this;
        jFrame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                relGeral = null;
            }
        });
        // The defaults come from Principal.unidadeGestora when the panel is built; later changes
        // to it do not refresh these fields.
        jTFMes.setText(String.valueOf(Principal.unidadeGestora.getMesReferencia()));
        jTFAno.setText(String.valueOf(Principal.unidadeGestora.getAnoReferencia()));
        JButton jBtGerar = new JButton("Gerar relatório", new javax.swing.ImageIcon(getClass().getResource("/img/graficos.png")));
        jBtGerar.addActionListener(evt -> gerar());
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel("Mês/Ano:"));
        add(jTFMes);
        add(new JLabel("/"));
        add(jTFAno);
        add(jBtGerar);
    }

    public JFrame getJFrame() {
        return jFrame;
    }

    @SuppressWarnings("unchecked")
    private void gerar() {
        Map<String, Object> valores = new HashMap<String, Object>(parametros);
        try {
            // A blank field maps to null. Text such as " 7 " is trimmed and becomes 7. Text such
            // as "jan" throws, and the catch below returns before any thread starts.
            valores.put("MES_REFERENCIA", jTFMes.getText().trim().isEmpty() ? null : Integer.valueOf(jTFMes.getText().trim()));
            valores.put("ANO_REFERENCIA", jTFAno.getText().trim().isEmpty() ? null : Integer.valueOf(jTFAno.getText().trim()));
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Informe o mês e o ano em números.", "Dados incorretos", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A new thread per click, since a Thread can be started only once; it is named after the
        // report file.
        exibeRel = new ExibeRelThread(arquivo);
        exibeRel.exibeRelatorioTabelas("reports/" + arquivo, valores, Principal.URL_BANCO_UG, Principal.DRIVER_BANCO,
                Login.configDB.getUsuario(), Login.configDB.getSenha());
        exibeRel.start();
    }
}
