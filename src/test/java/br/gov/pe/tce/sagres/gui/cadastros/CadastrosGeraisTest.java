/*
 * Exercises three simple registry dialogs of the logged-in unit: lotação, cargo and unidade
 * gestora. Each test opens its dialog from the menu and edits it through the components in
 * position order. The lotação and unidade gestora tests then check the saved rows with a fresh
 * EntityManager. Login happens once for the class, so all tests share the session and the
 * database.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;

import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class CadastrosGeraisTest extends TesteGUI {

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
    }

    /**
     * Adds a row with Novo and types the name into the first text field, which edits the new row.
     */
    private static void novo(JDialog janela, String nome) throws Exception {
        clicar(janela, "Novo");
        naEDT(() -> {
            componentes(janela, JTextField.class).get(0).setText(nome);
            return null;
        });
    }

    @Test
    public void lotacaoIncluiRenomeiaERemove() throws Exception {
        clicarMenu("Lotação");
        JDialog janela = janela("Lotação");
        // Two new rows are added, and the second one, Almoxarifado, sits at row 1 of the table.
        novo(janela, "Gabinete");
        novo(janela, "Almoxarifado");
        assertEquals("Almoxarifado", naEDT(() -> componentes(janela, JTable.class).get(0).getValueAt(1, 0)));
        clicar(janela, "Salvar");
        // The rename of row 0 must happen while row 0 is selected; moving the selection to row 1
        // afterwards makes Almoxarifado the row that Remover deletes.
        naEDT(() -> {
            JTable tabela = componentes(janela, JTable.class).get(0);
            tabela.setRowSelectionInterval(0, 0);
            componentes(janela, JTextField.class).get(0).setText("Gabinete do Prefeito");
            tabela.setRowSelectionInterval(1, 1);
            return null;
        });
        clicar(janela, "Remover");
        clicar(janela, "Salvar");
        // A name made of a single space counts as empty and must be refused by the save with a
        // message.
        novo(janela, " ");
        clicarDepois(janela, "Salvar");
        assertTrue(mensagem().contains("O nome é de preenchimento obrigatório."));
        clicarDepois(janela, "Fechar");
        // Closing with that unsaved blank row asks for confirmation; answering yes discards it, so
        // only the renamed lotação remains in the database.
        responder(JOptionPane.YES_OPTION);
        EntityManager em = em();
        assertEquals(Arrays.asList("Gabinete do Prefeito"), em.createQuery("select l.nome from Lotacao l").getResultList());
        em.close();
    }

    @Test
    public void cargoSalvoEReabertoPeloAtualizar() throws Exception {
        clicarMenu("Cargo");
        JDialog janela = janela("Cargo");
        novo(janela, "Professor");
        clicarDepois(janela, "Salvar");
        // After the save the Cargo dialog is looked up again, and its first table must list the
        // saved cargo at row 0.
        JDialog reaberta = janela("Cargo", janela);
        assertEquals("Professor", naEDT(() -> componentes(reaberta, JTable.class).get(0).getValueAt(0, 0)));
        clicar(reaberta, "Fechar");
    }

    @Test
    public void unidadeGestoraSalvaADescricao() throws Exception {
        clicarMenu("Unidade Gestora");
        JDialog janela = janela("Cadastro de Unidade Gestora");
        // Text field 1 holds the description and field 3 is the status line where the dialog
        // writes the outcome of the last save.
        JTextField descricao = naEDT(() -> componentes(janela, JTextField.class).get(1));
        JTextField linhaDeMensagem = naEDT(() -> componentes(janela, JTextField.class).get(3));
        SwingUtilities.invokeAndWait(() -> descricao.setText("Prefeitura Antiga"));
        clicar(janela, "Salvar");
        assertEquals("Transação concluída com sucesso.", naEDT(linhaDeMensagem::getText));
        // A 301-character description must make the save fail with an error dialog and leave the
        // status line empty.
        SwingUtilities.invokeAndWait(() -> descricao.setText("x".repeat(301)));
        clicarDepois(janela, "Salvar");
        assertEquals("Não foi possível efetivar operação.", mensagem());
        assertEquals("", naEDT(linhaDeMensagem::getText));
        // The valid description is saved last, so the unit's row, code 001001 as used at login,
        // ends up holding it.
        SwingUtilities.invokeAndWait(() -> descricao.setText("Prefeitura de Teste"));
        clicar(janela, "Salvar");
        clicar(janela, "Fechar");
        EntityManager em = em();
        assertEquals("Prefeitura de Teste", em.createQuery("select u.descricao from UnidadeGestora u where u.codigoUG = '001001'").getSingleResult());
        em.close();
    }
}
