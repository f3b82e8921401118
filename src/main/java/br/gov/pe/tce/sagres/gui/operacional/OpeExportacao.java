/*
 * Validates the current UG's data, and only when there are no critiques asks for a folder, exports
 * the intermediate files there and advances the UG's competência by one month in its own
 * transaction. The static opeExportacao points at the open instance and is cleared when its dialog
 * closes. After the commit, Principal.unidadeGestora and the competência field of the main window
 * are updated so the rest of the program sees the new month.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestora;
import br.gov.pe.tce.sagres.exportacao.ArquivoIntermediario;
import br.gov.pe.tce.sagres.exportacao.Validador;
import br.gov.pe.tce.sagres.gui.Principal;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Writes the information sent to the court: validates the competência, writes its files and
 * closes it, moving the UG to the next month.
 */
public class OpeExportacao extends OpePainel {

    /**
     * Set by the constructor and reset to null by windowClosed, so it is non-null only while this
     * dialog is open.
     */
    public static OpeExportacao opeExportacao = null;
    private Principal principal;

    public OpeExportacao(JDialog jDialogPai, Principal principal) {
        super(jDialogPai, "Gerar arquivos");
        this.principal = principal;
        opeExportacao = this;
        jDialogPai.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                opeExportacao = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }

    @Override
    protected String executar() throws Exception {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        try {
            List<String> criticas = new Validador(em, Principal.unidadeGestora).validar();
            if (!criticas.isEmpty()) {
                JOptionPane.showMessageDialog(this, "Os dados têm críticas; nenhum arquivo foi gerado. Corrija-as e gere novamente.", "Exportação", JOptionPane.WARNING_MESSAGE);
                // The critiques, one per line, go to the result area, and the month is not
                // advanced.
                return String.join("\n", criticas);
            }
            File pasta = escolhePasta("Pasta dos arquivos para o TCE");
            if (pasta == null) {
                return null;
            }
            Map<String, Integer> quantidades = new ArquivoIntermediario(em).exportar(pasta, Principal.unidadeGestora);
            StringBuilder resultado = listaQuantidades("Arquivos gerados em " + pasta.getAbsolutePath(), quantidades);
            em.getTransaction().begin();
            UnidadeGestora ug = em.find(UnidadeGestora.class, Principal.unidadeGestora.getId());
            // Month 12 of year A becomes month 1 of year A+1; any other month adds one in the same
            // year, so month 5 becomes 6.
            if (ug.getMesReferencia() == 12) {
                ug.setMesReferencia((short) 1);
                ug.setAnoReferencia((short) (ug.getAnoReferencia() + 1));
            } else {
                ug.setMesReferencia((short) (ug.getMesReferencia() + 1));
            }
            em.getTransaction().commit();
            // The entity found by this EntityManager replaces the global one; closing em in
            // finally detaches it.
            Principal.unidadeGestora = ug;
            principal.getJTFCompetencia().setText(ug.getMesReferencia() + "/" + ug.getAnoReferencia());
            return resultado.append("Competência fechada. Competência atual: ").append(principal.getJTFCompetencia().getText()).toString();
        } finally {
            em.close();
        }
    }
}
