/*
 * Drives the servidor dialog end to end. It logs in, creates a servant with a personal history,
 * then records entry and exit functional histories through the form and checks both the screen and
 * the database. The static janela is set once the dialog opens and every helper reads it, so the
 * helpers may only run after that. Form fields and combos are addressed by their position in the
 * lists componentes returns, so the indices depend on the dialog layout.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;

import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class CadServidorMainTest extends TesteGUI {

    private static JDialog janela;

    /**
     * Types the value into the text field at that position, inside naEDT like every other Swing
     * access here.
     */
    private static void texto(int indice, String valor) throws Exception {
        naEDT(() -> {
            componentes(janela, JTextField.class).get(indice).setText(valor);
            return null;
        });
    }

    /** Chooses in the combo the item whose text starts with the prefix. */
    private static void escolher(int indice, String prefixo) throws Exception {
        naEDT(() -> {
            JComboBox<?> combo = componentes(janela, JComboBox.class).get(indice);
            // The loop does not stop at the first match, so when several items start with the
            // prefix the last one stays selected; with no match the selection is left as it was.
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (combo.getItemAt(i).toString().startsWith(prefixo)) {
                    combo.setSelectedIndex(i);
                }
            }
            return null;
        });
    }

    /**
     * Opens a new functional history, fills its date in text field 11, and sets the cargo, the act
     * and the third combo; the caller still has to press the save button.
     */
    private static void historicoFuncional(String data, String ato) throws Exception {
        clicar(janela, "Novo Histórico Funcional");
        texto(11, data);
        escolher(1, "Vereador");
        escolher(2, ato);
        escolher(3, "4 - Eletivo");
    }

    @Test
    public void servidorComHistoricoPessoalEEntradaESaida() throws Exception {
        entrar("001001");
        cargo("Vereador");
        clicarMenu("Servidor / Pensionista");
        janela = janela("Servidor ou Pensionista");
        clicar(janela, "Novo");
        texto(0, "Carlos");
        texto(1, "77");
        texto(2, "529.982.247-25");
        texto(5, "10/05/1980");
        escolher(0, "1 - Ativo");
        clicar(janela, "Novo Histórico Pessoal");
        texto(10, "01/12/2012");
        clicar(janela, "Salvar");

        historicoFuncional("01/11/2012", "20 - ");
        clicar(janela, "Salvar Histórico Funcional");
        // A second entry act for the same servant, one day later and while the first entry is
        // still open, must be refused with a message instead of saved.
        historicoFuncional("02/11/2012", "20 - ");
        clicarDepois(janela, "Salvar Histórico Funcional");
        assertTrue(mensagem().contains("já existe um histórico funcional de entrada vigente"));
        // The act prefixed 44 on 05/12/2012 is the exit, which the screen pairs with the open
        // entry.
        historicoFuncional("05/12/2012", "44 - ");
        clicar(janela, "Salvar Histórico Funcional");
        String movimentacao = naEDT(() -> {
            // Row 1 of the third table is the exit just saved; selecting it fills the movement
            // label, which must name the entry it closes.
            componentes(janela, JTable.class).get(2).setRowSelectionInterval(1, 1);
            return ((JLabel) campo(janela.getContentPane(), "jLMovimentacao")).getText();
        });
        assertEquals("Movimentação: Saída - entrada: 01/11/2012 Nomeação p/ cargo Eletivo", movimentacao);

        EntityManager em = em();
        assertEquals("Carlos", em.createQuery("select h.servidor.nome from HistoricoPessoal h").getSingleResult());
        // Ordered by date, index 0 is the entry of 01/11/2012 and index 1 is the exit, whose link
        // must point back to the entry.
        List<HistoricoFuncional> lista = em.createQuery("from HistoricoFuncional h order by h.dataAlteracao", HistoricoFuncional.class).getResultList();
        assertEquals(2, lista.size());
        assertEquals(lista.get(0).getId(), lista.get(1).getHistoricoFuncional().getId());
        em.close();

        clicarDepois(janela, "Remover Histórico Funcional");
        responder(JOptionPane.YES_OPTION);
        // The lambda yields null until the table is down to one row, and esperar is given it as
        // the condition to wait on.
        esperar(() -> componentes(janela, JTable.class).get(2).getRowCount() == 1 ? true : null);
        em = em();
        assertEquals(1L, em.createQuery("select count(h) from HistoricoFuncional h").getSingleResult());
        em.close();

        // The status is changed to the item prefixed 3 but not saved; after Atualizar, reselecting
        // row 0 must show the stored "1 - Ativo" again.
        escolher(0, "3 - ");
        clicar(janela, "Atualizar");
        assertEquals("1 - Ativo", naEDT(() -> {
            componentes(janela, JTable.class).get(0).setRowSelectionInterval(0, 0);
            return String.valueOf(componentes(janela, JComboBox.class).get(0).getSelectedItem());
        }));
    }
}
