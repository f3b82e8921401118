package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.gui.Login;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * A Dados operation in its dialog: a button that runs it, a read-only area with its result, and
 * Fechar.
 */
abstract class OpePainel extends JPanel {

    private Logger log = Logger.getLogger(getClass());
    protected JDialog jDialogPai;
    protected JTextArea jTAResultado = new JTextArea(15, 70);

    OpePainel(JDialog jDialogPai, String acao) {
        this.jDialogPai = jDialogPai;
        jTAResultado.setEditable(false);
        jTAResultado.setLineWrap(true);
        jTAResultado.setWrapStyleWord(true);
        JButton jBtExecutar = new JButton(acao);
        jBtExecutar.addActionListener(evt -> executarOperacao());
        JButton jBtFechar = new JButton("<html>Fechar - <u>F4</u></html>", new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        jBtFechar.addActionListener(evt -> jDialogPai.dispose());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoes.add(jBtExecutar);
        botoes.add(jBtFechar);
        setLayout(new BorderLayout());
        add(new JScrollPane(jTAResultado), BorderLayout.CENTER);
        add(botoes, BorderLayout.SOUTH);
    }

    /**
     * Runs the operation; the text returned goes to the result area, null leaves it as it is.
     */
    protected abstract String executar() throws Exception;

    private void executarOperacao() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            String resultado = executar();
            if (resultado != null) {
                jTAResultado.setText(resultado);
            }
        } catch (Exception e) {
            log.error(getClass().getName(), e);
            JOptionPane.showMessageDialog(this, "Não foi possível concluir a operação: " + e.getMessage(), "Erro...", JOptionPane.ERROR_MESSAGE);
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /** The folder the user picks, or null when he cancels. */
    protected File escolhePasta(String titulo) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(titulo);
        return chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /** A heading and then one line per class with its record count. */
    protected static StringBuilder listaQuantidades(String cabecalho, java.util.Map<String, Integer> quantidades) {
        StringBuilder resultado = new StringBuilder(cabecalho + ":\n");
        for (java.util.Map.Entry<String, Integer> q : quantidades.entrySet()) {
            resultado.append(q.getKey()).append(": ").append(q.getValue()).append(" registro(s)\n");
        }
        return resultado;
    }

    /** A JDBC connection to the UG database. */
    protected static ManipulaBD conectaBancoUG() throws Exception {
        return new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Principal.URL_BANCO_UG, Principal.DRIVER_BANCO);
    }
}
