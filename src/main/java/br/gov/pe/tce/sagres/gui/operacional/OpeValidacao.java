/*
 * Builds a Validador for the current UG with a new EntityManager. It shows a dialog when there are
 * no critiques; otherwise the critiques go to the result area, one per line. The EntityManager is
 * closed in finally.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.exportacao.Validador;
import br.gov.pe.tce.sagres.gui.Principal;

import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Runs the Validador over the current competência and lists its critiques.
 */
public class OpeValidacao extends OpePainel {

    public OpeValidacao(JDialog jDialogPai) {
        super(jDialogPai, "Validar");
    }

    @Override
    protected String executar() {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        try {
            List<String> criticas = new Validador(em, Principal.unidadeGestora).validar();
            if (criticas.isEmpty()) {
                JOptionPane.showMessageDialog(this, "Não há críticas para a competência atual.", "Validação", JOptionPane.INFORMATION_MESSAGE);
                // The empty string, unlike null, clears any earlier critiques from the result
                // area.
                return "";
            }
            return String.join("\n", criticas);
        } finally {
            em.close();
        }
    }
}
