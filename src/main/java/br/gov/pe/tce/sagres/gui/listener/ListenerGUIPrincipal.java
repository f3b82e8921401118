package br.gov.pe.tce.sagres.gui.listener;

import br.gov.pe.tce.sagres.gui.Principal;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

/**
 * Closing the main window goes through Principal.sair, which asks before ending the program.
 */
public class ListenerGUIPrincipal extends WindowAdapter {

    private final Principal principal;

    public ListenerGUIPrincipal(Principal principal) {
        this.principal = principal;
        // sair disposes the window itself when the user confirms; a "no" keeps it open.
        principal.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        principal.sair();
    }
}
