/*
 * Round-trips the data of one servant through the export and import menus. Export writes
 * semicolon-separated text files into a temporary folder, and import reads them back into an
 * emptied database. The tests are named a_, b_ and c_ because the class fixes name order, and b_
 * reads the files that a_ left in the shared folder. Records for the check are built as entities,
 * written with gravar, and compared through JPQL queries.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.gui.Login;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExportacaoImportacaoTest extends TesteGUI {

    /**
     * Created once per class and shared by the export and import tests.
     */
    private static File pasta;
    /**
     * For each functional history ordered by date, yields the servant name, its act and the act of
     * the linked entry, or "-" when there is no link; the left joins keep histories without a
     * link.
     */
    private static final String REGISTROS = "select concat(concat(h.servidor.nome, h.atoPessoal.descricao), coalesce(ea.descricao, '-'))"
            + " from HistoricoFuncional h left join h.historicoFuncional e left join e.atoPessoal ea order by h.dataAlteracao";

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
        pasta = Files.createTempDirectory("tce").toFile();
    }

    /**
     * Opens the menu, starts the operation, picks the folder in the chooser and returns the text
     * result of the dialog with that title.
     */
    private static String executar(String menu, String titulo, String botao, File pasta) throws Exception {
        clicarMenu(menu);
        JDialog janela = janela(titulo);
        clicarDepois(janela, botao);
        escolherPasta(pasta);
        return resultado(titulo);
    }

    @Test
    public void a_exportacaoComCriticasNaoGeraNadaSemCriticasFechaACompetencia() throws Exception {
        Servidor servidor = servidor("Ana", "52998224725");
        clicarMenu("Gerar Informações para o TCE");
        JDialog janela = janela("Exportação");
        // The servant has no personal history yet, so export must stop with criticisms and write
        // nothing.
        clicarDepois(janela, "Gerar arquivos");
        assertTrue(mensagem().contains("nenhum arquivo foi gerado"));
        assertTrue(naEDT(() -> componentes(janela, JTextArea.class).get(0).getText()).contains("O servidor (" + servidor + ") não tem nenhum registro de histórico pessoal."));
        clicar(janela, "Fechar");
        assertEquals(0, pasta.list().length);

        Cargo cargo = cargo("Vereador");
        // Completes the servant for competence 12/2012 with a personal history, an entry act 20 on
        // 2012-11-01, an exit act 44 on 2012-12-01 linked to that entry, and a payroll for
        // 12/2012.
        HistoricoPessoal hp = new HistoricoPessoal();
        hp.setServidor(servidor);
        hp.setDataAlteracao(Date.valueOf("2012-12-01"));
        hp.setMesReferencia((short) 12);
        hp.setAnoReferencia((short) 2012);
        HistoricoFuncional entrada = historico(servidor, cargo, 20, "2012-11-01");
        HistoricoFuncional saida = historico(servidor, cargo, 44, "2012-12-01");
        saida.setHistoricoFuncional(entrada);
        FolhaPagamento folha = folha(servidor, 12, 2012, "1.234,56", "");
        gravar(hp, entrada, saida, folha);

        String resultado = executar("Gerar Informações para o TCE", "Exportação", "Gerar arquivos", pasta);
        // A clean export closes the competence, so 12/2012 moves on to month 1 of 2013, both in
        // the main window field and in the unit held by Principal.
        assertTrue(resultado, resultado.contains("Competência atual: 1/2013"));
        assertEquals("1/2013", naEDT(() -> principal.getJTFCompetencia().getText()));
        assertEquals(Short.valueOf((short) 1), Principal.unidadeGestora.getMesReferencia());
        List<String> linhas = Files.readAllLines(new File(pasta, "FolhaPagamento.txt").toPath(), StandardCharsets.UTF_8);
        // The file starts with a header of the column names. The data row writes "1.234,56" as
        // 1234.56, leaves null columns empty and carries the ids of the saved payroll and servant.
        assertEquals("id;anoFolha;anoReferencia;bcContribPrevidenciaria;cargaHoraria;cargo;fonteRecurso;mesFolha;mesReferencia;remuneracaoLiquida;"
                + "remuneracaoTotal;servidor;tipoFolha;unidadeGestora;vencimentoBase;vlContribPrevidenciaria", linhas.get(0));
        assertEquals(folha.getId() + ";2012;2012;;;;;12;12;;1234.56;" + servidor.getId() + ";1;;;", linhas.get(1));
    }

    @Test
    public void b_importacaoDosArquivosDaOsMesmosRegistros() throws Exception {
        EntityManager em = em();
        // Snapshot of the records before they are deleted, compared later with what the import
        // recreates.
        List<?> antes = em.createQuery(REGISTROS).getResultList();
        em.close();
        ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Principal.URL_BANCO_UG, Principal.DRIVER_BANCO);
        // The link between functional histories is cleared first so that rows referring to each
        // other can be deleted; child tables go before Servidor and Cargo.
        mBD.executaScript("DELETE FROM tce.FolhaPagamento;\nUPDATE tce.HISTORICO_FUNCIONAL SET historicoFuncional_id = NULL;\n"
                + "DELETE FROM tce.HISTORICO_FUNCIONAL;\nDELETE FROM tce.HISTORICO_PESSOAL;\nDELETE FROM tce.Servidor;\nDELETE FROM tce.Cargo;\n");
        mBD.desconecta();

        String resultado = executar("Ler Arquivos Intermediários", "Importação", "Ler arquivos", pasta);
        assertTrue(resultado, resultado.contains("HistoricoFuncional: 2 registro(s)"));
        em = em();
        // Pins the snapshot itself, so the comparison below cannot pass on an empty snapshot.
        assertEquals(Arrays.asList("AnaNomeação p/ cargo Eletivo-", "AnaSaída de cargo eletivoNomeação p/ cargo Eletivo"), antes);
        assertEquals(antes, em.createQuery(REGISTROS).getResultList());
        FolhaPagamento folha = em.createQuery("from FolhaPagamento", FolhaPagamento.class).getSingleResult();
        // The imported payroll must come back with the same amount and reference month that were
        // exported.
        assertEquals("1.234,56", folha.getRemuneracaoTotalFormatada());
        assertEquals(Short.valueOf((short) 12), folha.getMesReferencia());
        em.close();
    }

    @Test
    public void c_arquivoMalformadoNaoGravaNada() throws Exception {
        File malformado = Files.createTempDirectory("malformado").toFile();
        Files.write(new File(malformado, "Cargo.txt").toPath(), Arrays.asList("id;nome", "1;Juiz", "2;Juiz;extra"), StandardCharsets.UTF_8);
        clicarMenu("Ler Arquivos Intermediários");
        JDialog janela = janela("Importação");
        clicarDepois(janela, "Ler arquivos");
        escolherPasta(malformado);
        String erro = mensagem();
        assertTrue(erro, erro.contains("Arquivo Cargo.txt, linha 3"));
        clicar(janela, "Fechar");
        EntityManager em = em();
        // Even the valid Juiz line must be absent, so a malformed file saves nothing from that
        // import.
        assertEquals(0L, em.createQuery("select count(c) from Cargo c where c.nome = 'Juiz'").getSingleResult());
        em.close();
    }
}
