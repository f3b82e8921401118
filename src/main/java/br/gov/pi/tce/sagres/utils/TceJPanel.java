package br.gov.pi.tce.sagres.utils;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Base of the registration screens: the window the panel sits in, its controller, and the
 * pending-change flag that Atualizar, Novo and Fechar ask about.
 */
public class TceJPanel extends JPanel {

    private final int mesReferencia;
    private final int anoReferencia;
    private Window janelaPai;
    private ControllerTCE controller;
    private boolean alteracaoPendente = false;

    public TceJPanel(int mesReferencia, int anoReferencia) {
        this.mesReferencia = mesReferencia;
        this.anoReferencia = anoReferencia;
    }

    public void setJFramePai(JFrame jFramePai, ControllerTCE controller) {
        this.janelaPai = jFramePai;
        this.controller = controller;
    }

    public void setjDialogPai(JDialog jDialogPai, ControllerTCE controller) {
        this.janelaPai = jDialogPai;
        this.controller = controller;
    }

    public JFrame getJFramePai() {
        return (janelaPai instanceof JFrame) ? (JFrame) janelaPai : null;
    }

    public void setAlteracaoPendente(boolean alteracaoPendente) {
        this.alteracaoPendente = alteracaoPendente;
    }

    /**
     * True when the operation may go on: nothing is pending, or the user agrees to drop it.
     */
    public boolean cancelarOperacao() {
        if (!alteracaoPendente) {
            return true;
        }
        int resposta = JOptionPane.showConfirmDialog(this, "Existem alterações não salvas na competência " + mesReferencia + "/" + anoReferencia
                + ". Deseja descartá-las?", "Confirme a mensagem.", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {
            alteracaoPendente = false;
            return true;
        }
        return false;
    }

    /**
     * Closes the window; its closing ends the controller's EntityManager, dropping what was not
     * saved.
     */
    public void dispose() {
        if (janelaPai != null) {
            janelaPai.dispose();
        }
        fecharEntityManager();
    }

    /**
     * Closing the window by its frame asks like Fechar does when changes are pending.
     */
    public void addListenerWindowClosing() {
        if (janelaPai == null) {
            return;
        }
        janelaPai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                int operacao = cancelarOperacao() ? WindowConstants.DISPOSE_ON_CLOSE : WindowConstants.DO_NOTHING_ON_CLOSE;
                if (janelaPai instanceof JDialog) {
                    ((JDialog) janelaPai).setDefaultCloseOperation(operacao);
                } else {
                    ((JFrame) janelaPai).setDefaultCloseOperation(operacao);
                }
            }

            @Override
            public void windowClosed(WindowEvent e) {
                fecharEntityManager();
            }
        });
    }

    private void fecharEntityManager() {
        if (controller != null && controller.getEntityManager().isOpen()) {
            if (controller.getEntityManager().getTransaction().isActive()) {
                controller.getEntityManager().getTransaction().rollback();
            }
            controller.getEntityManager().close();
        }
    }
}
