/*
 * Drives the Folha de Pagamento screen from the main menu. Saving an empty form shows the
 * required-field errors, and a filled form is saved, after which the screen reopens with the new
 * row. Search, sorting, Novo and removal are then checked against that row. A servidor and a cargo
 * are saved beforehand so that the combos have items to pick.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;

import java.math.BigDecimal;

import javax.persistence.EntityManager;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CadFolhaPagamentoTest extends TesteGUI {

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
        servidor("Ana", "52998224725");
        cargo("Professor");
    }

    @Test
    public void novaFolhaSalvaEReaberta() throws Exception {
        clicarMenu("Folha Pagamento");
        JDialog janela = janela("Folha de Pagamento");
        // The dialog's content pane is the screen itself, whose private fields are reached through
        // campo.
        CadFolhaPagamento tela = (CadFolhaPagamento) janela.getContentPane();
        clicar(janela, "Novo");
        // Saving shows a modal message, so the click is queued and the message is answered with
        // OK.
        clicarDepois(janela, "Salvar");
        String erro = mensagem();
        assertTrue(erro, erro.contains("O servidor é de preenchimento obrigatório.") && erro.contains("O tipo de folha é de preenchimento obrigatório."));
        naEDT(() -> {
            // Index 0 picks the first item of each combo; the saved folha is later expected to
            // carry the cargo saved in iniciar.
            for (String combo : new String[] {"jCBServidor", "jCBCargo", "jCBTipoFolha", "jCBFonteRecurso"}) {
                ((JComboBox<?>) campo(tela, combo)).setSelectedIndex(0);
            }
            String[][] valores = {{"jTFMes", "11"}, {"jTFAno", "2012"}, {"jTFCargaHoraria", "40"},
                {"jTFVencimentoBaseFormatado", "1.234,56"}, {"jTFRemuneracaoTotalFormatada", "2.000,00"},
                {"jTFRemuneracaoLiquidaFormatada", "1.500,50"}};
            for (String[] v : valores) {
                ((JTextField) campo(tela, v[0])).setText(v[1]);
            }
            return null;
        });
        clicarDepois(janela, "Salvar");
        // A successful save opens a new dialog with the same title, and passing the old one skips
        // it.
        JDialog reaberta = janela("Folha de Pagamento", janela);
        JTable tabela = naEDT(() -> componentes(reaberta, JTable.class).get(0));
        assertEquals("1.234,56", naEDT(() -> tabela.getValueAt(0, 5)));
        assertEquals("Ana", naEDT(() -> tabela.getValueAt(0, 3)));
        EntityManager em = em();
        FolhaPagamento folha = em.createQuery("from FolhaPagamento", FolhaPagamento.class).getSingleResult();
        // BigDecimal.equals also compares scale, so the stored value must be 1500.50 with two
        // decimals, parsed from "1.500,50".
        assertEquals(new BigDecimal("1500.50"), folha.getRemuneracaoLiquida());
        assertEquals(Integer.valueOf(11), folha.getMesFolha());
        assertEquals("Professor", folha.getCargo().getNome());
        em.close();

        CadFolhaPagamento outra = (CadFolhaPagamento) reaberta.getContentPane();
        for (String busca : new String[] {"Zé", "An"}) {
            naEDT(() -> {
                JTextField buscar = campo(outra, "jTFBuscar");
                buscar.setText(busca);
                // The filter reacts to a key release, so one is dispatched after the text is set.
                // "Zé" leaves no rows and "An" leaves one.
                buscar.dispatchEvent(new java.awt.event.KeyEvent(buscar, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_A, 'a'));
                return null;
            });
            assertEquals(busca.equals("An") ? 1 : 0, (int) naEDT(() -> tabela.getRowCount()));
        }
        assertFalse(naEDT(() -> tabela.isCellEditable(0, 3)));
        naEDT(() -> {
            // Sorting by column 3 may reorder the view, so the row is selected through
            // convertRowIndexToView.
            tabela.getRowSorter().toggleSortOrder(3);
            return null;
        });
        clicar(reaberta, "Novo");
        assertEquals("", naEDT(() -> ((JTextField) campo(outra, "jTFMes")).getText()));
        naEDT(() -> {
            tabela.setRowSelectionInterval(tabela.convertRowIndexToView(0), tabela.convertRowIndexToView(0));
            return null;
        });
        // Removal asks for confirmation, which is answered yes. Saving afterwards reopens the
        // dialog, and its table must then be empty.
        clicarDepois(reaberta, "Remover");
        responder(JOptionPane.YES_OPTION);
        clicarDepois(reaberta, "Salvar");
        JDialog semFolha = janela("Folha de Pagamento", reaberta);
        assertEquals(0, (int) naEDT(() -> componentes(semFolha, JTable.class).get(0).getRowCount()));
        clicar(semFolha, "Fechar");
    }
}
