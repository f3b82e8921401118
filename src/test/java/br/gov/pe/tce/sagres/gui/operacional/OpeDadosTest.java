/*
 * Checks the Dados menu operations: validation of the current competence, treatment of imported
 * functional histories, backup, and Derby maintenance. A servant with CPF 12345678900 and a cargo
 * are created once for the class and reused by tests whose order is not fixed. Validation is run
 * repeatedly while the data is fixed step by step. Each run is read back from its dialog through
 * resultado or mensagem.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class OpeDadosTest extends TesteGUI {

    /**
     * Created in iniciar and shared, so a change one test makes to it is seen by the tests that
     * run after it.
     */
    private static Servidor servidor;
    private static Cargo cargo;

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
        servidor = servidor("Ana", "12345678900");
        cargo = cargo("Vereador");
    }

    /** Runs the operation of the Dados menu item. */
    private static void executar(String menu, String titulo, String botao) throws Exception {
        clicarMenu(menu);
        clicarDepois(janela(titulo), botao);
    }

    @Test
    public void validacaoListaCriticasAteSeremCorrigidas() throws Exception {
        // Built but not saved yet, so the first run must still report a missing payroll for the
        // competence.
        FolhaPagamento folha = folha(servidor, 12, 2012, "100,00", "200,00");
        executar("Validar dados cadastrados", "Validação", "Validar");
        String criticas = resultado("Validação");
        assertTrue(criticas.contains("O CPF informado para o servidor (12345678900, Ana, M-Ana) é inválido."));
        assertTrue(criticas.contains("não tem nenhum registro de histórico funcional do tipo Entrada"));
        assertTrue(criticas.contains("Não há nenhum lançamento de folha de pagamento para a competência atual."));
        // Once saved, the payroll's second amount is larger than its first, which validation now
        // reports.
        gravar(folha);
        executar("Validar dados cadastrados", "Validação", "Validar");
        assertTrue(resultado("Validação").contains("é maior que a remuneração total"));

        // Fixes every criticism in one transaction: a valid CPF, a total of 300,00 above the other
        // amount, a personal history and an entry act 20.
        EntityManager em = em();
        em.getTransaction().begin();
        em.find(Servidor.class, servidor.getId()).setCpf("52998224725");
        em.find(FolhaPagamento.class, folha.getId()).setRemuneracaoTotalFormatada("300,00");
        HistoricoPessoal hp = new HistoricoPessoal();
        hp.setServidor(servidor);
        hp.setDataAlteracao(Date.valueOf("2012-12-01"));
        em.persist(hp);
        em.persist(historico(servidor, cargo, 20, "2012-11-01"));
        em.getTransaction().commit();
        em.close();
        executar("Validar dados cadastrados", "Validação", "Validar");
        // With nothing left to report, validation shows a message dialog instead of the list.
        assertEquals("Não há críticas para a competência atual.", mensagem());
        clicar(janela("Validação"), "Fechar");
    }

    @Test
    public void tratamentoDefineMovimentacaoDosImportados() throws Exception {
        // A history with act 38 and no movement type stands for an imported record that the
        // treatment must complete.
        HistoricoFuncional importado = historico(servidor, cargo, 38, "2012-11-01");
        importado.setTipoMovimentacao(null);
        gravar(importado);
        EntityManager em = em();
        executar("Tratamento de Dados", "Tratamento de Dados", "Tratar dados");
        assertEquals("1 registro(s) de histórico funcional tratado(s).", resultado("Tratamento de Dados"));
        // The treated record must now carry movement type number 1.
        assertEquals(Integer.valueOf(1), em.find(HistoricoFuncional.class, importado.getId()).getTipoMovimentacao().getNumero());
        em.close();
    }

    @Test
    public void backupAbreComoBancoDerby() throws Exception {
        File pasta = Files.createTempDirectory("backup").toFile();
        // The backup is written as a Derby database in the folder "ug" under the chosen folder,
        // which the test then opens directly over JDBC.
        executar("Backup", "Backup", "Fazer backup");
        escolherPasta(pasta);
        assertTrue(mensagem().startsWith("Backup realizado em"));
        clicar(janela("Backup"), "Fechar");
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + new File(pasta, "ug").getAbsolutePath());
                ResultSet rs = c.createStatement().executeQuery("SELECT nome FROM tce.Servidor")) {
            // At least one servant row must exist, and the first must be the one created in
            // iniciar.
            assertTrue(rs.next());
            assertEquals("Ana", rs.getString(1));
        }
    }

    @Test
    public void manutencaoListaCadaTabela() throws Exception {
        executar("Manutenção (Derby)", "Manutenção", "Executar manutenção");
        String resultado = resultado("Manutenção");
        // Maintenance reports each table with the steps done on it, and no line may contain
        // "erro".
        assertTrue(resultado.contains("SERVIDOR: verificada, compactada"));
        assertTrue(resultado.contains("TIPO_ATOPESSOAL: verificada, compactada"));
        assertFalse(resultado.contains("erro"));
    }
}
