/*
 * Asks for a folder and hands it, with the current UG, to ArquivoIntermediario.importar, then
 * lists the record count of each class it read. The static opeImportacao refers to the open
 * instance until its dialog closes.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.exportacao.ArquivoIntermediario;
import br.gov.pe.tce.sagres.gui.Principal;

import java.io.File;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JDialog;

/**
 * Reads the intermediate files of a folder into the UG database.
 */
public class OpeImportacao extends OpePainel {

    public static OpeImportacao opeImportacao = null;

    public OpeImportacao(JDialog jDialogPai) {
        super(jDialogPai, "Ler arquivos");
        opeImportacao = this;
        jDialogPai.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                opeImportacao = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }

    @Override
    protected String executar() throws Exception {
        File pasta = escolhePasta("Pasta dos arquivos intermediários");
        // A cancelled chooser returns before an EntityManager is created, so none is left to
        // close.
        if (pasta == null) {
            return null;
        }
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        try {
            Map<String, Integer> quantidades = new ArquivoIntermediario(em).importar(pasta, Principal.unidadeGestora);
            return listaQuantidades("Arquivos lidos de " + pasta.getAbsolutePath(), quantidades).toString();
        } finally {
            // Closed on success and on failure; an exception still reaches OpePainel, which shows
            // it in a dialog.
            em.close();
        }
    }
}
