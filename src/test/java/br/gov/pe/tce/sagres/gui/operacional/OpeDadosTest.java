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
import br.gov.pe.tce.sagres.entity.v2012.TipoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.TipoFolha;
import br.gov.pe.tce.sagres.entity.v2012.TipoVinculo;
import br.gov.pe.tce.sagres.gui.Principal;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.persistence.EntityManager;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

public class OpeDadosTest extends TesteGUI {

    private static Servidor servidor;
    private static Cargo cargo;

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
        servidor = servidor("Ana", "12345678900");
        cargo = cargo("Vereador");
    }

    /** Runs the operation of the Dados menu item and returns what its result area shows. */
    private static void executar(String menu, String titulo, String botao) throws Exception {
        clicarMenu(menu);
        JDialog janela = janela(titulo);
        clicarDepois(janela, botao);
    }

    private static String resultado(String titulo) throws Exception {
        JDialog janela = janela(titulo);
        String texto = (String) esperar(() -> {
            String t = componentes(janela, JTextArea.class).get(0).getText();
            return t.isEmpty() ? null : t;
        });
        clicar(janela, "Fechar");
        return texto;
    }

    private static HistoricoFuncional historico(EntityManager em, int ato) {
        HistoricoFuncional hf = new HistoricoFuncional();
        hf.setServidor(servidor);
        hf.setCargo(cargo);
        hf.setAtoPessoal(em.find(TipoAtoPessoal.class, ato));
        hf.setTipoVinculo(em.find(TipoVinculo.class, 4));
        hf.setDataAlteracao(Date.valueOf("2012-11-01"));
        hf.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        hf.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        return hf;
    }

    @Test
    public void validacaoListaCriticasAteSeremCorrigidas() throws Exception {
        EntityManager em = em();
        FolhaPagamento folha = new FolhaPagamento();
        folha.setServidor(servidor);
        folha.setTipoFolha(em.find(TipoFolha.class, 1));
        folha.setMesFolha(12);
        folha.setAnoFolha(2012);
        folha.setMesReferencia((short) 12);
        folha.setAnoReferencia((short) 2012);
        folha.setRemuneracaoTotalFormatada("100,00");
        folha.setRemuneracaoLiquidaFormatada("200,00");
        executar("Validar dados cadastrados", "Validação", "Validar");
        String criticas = resultado("Validação");
        assertTrue(criticas.contains("O CPF informado para o servidor (12345678900, Ana, M-Ana) é inválido."));
        assertTrue(criticas.contains("não tem nenhum registro de histórico funcional do tipo Entrada"));
        assertTrue(criticas.contains("Não há nenhum lançamento de folha de pagamento para a competência atual."));
        gravar(folha);
        executar("Validar dados cadastrados", "Validação", "Validar");
        assertTrue(resultado("Validação").contains("é maior que a remuneração total"));

        em.getTransaction().begin();
        em.find(Servidor.class, servidor.getId()).setCpf("52998224725");
        em.find(FolhaPagamento.class, folha.getId()).setRemuneracaoTotalFormatada("300,00");
        HistoricoPessoal hp = new HistoricoPessoal();
        hp.setServidor(servidor);
        hp.setDataAlteracao(Date.valueOf("2012-12-01"));
        em.persist(hp);
        HistoricoFuncional entrada = historico(em, 20);
        entrada.setTipoMovimentacao(em.find(TipoAtoPessoal.class, 20).getTipoMovimentacao());
        em.persist(entrada);
        em.getTransaction().commit();
        em.close();
        executar("Validar dados cadastrados", "Validação", "Validar");
        assertEquals("Não há críticas para a competência atual.", mensagem());
        clicar(janela("Validação"), "Fechar");
    }

    @Test
    public void tratamentoDefineMovimentacaoDosImportados() throws Exception {
        EntityManager em = em();
        HistoricoFuncional importado = historico(em, 38);
        gravar(importado);
        executar("Tratamento de Dados", "Tratamento de Dados", "Tratar dados");
        assertEquals("1 registro(s) de histórico funcional tratado(s).", resultado("Tratamento de Dados"));
        assertEquals(Integer.valueOf(1), em.find(HistoricoFuncional.class, importado.getId()).getTipoMovimentacao().getNumero());
        em.close();
    }

    @Test
    public void backupAbreComoBancoDerby() throws Exception {
        File pasta = Files.createTempDirectory("backup").toFile();
        executar("Backup", "Backup", "Fazer backup");
        escolherPasta(pasta);
        assertTrue(mensagem().startsWith("Backup realizado em"));
        clicar(janela("Backup"), "Fechar");
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + new File(pasta, "ug").getAbsolutePath());
                ResultSet rs = c.createStatement().executeQuery("SELECT nome FROM tce.Servidor")) {
            assertTrue(rs.next());
            assertEquals("Ana", rs.getString(1));
        }
    }

    @Test
    public void manutencaoListaCadaTabela() throws Exception {
        executar("Manutenção (Derby)", "Manutenção", "Executar manutenção");
        String resultado = resultado("Manutenção");
        assertTrue(resultado.contains("SERVIDOR: verificada, compactada"));
        assertTrue(resultado.contains("TIPO_ATOPESSOAL: verificada, compactada"));
        assertFalse(resultado.contains("erro"));
    }
}
