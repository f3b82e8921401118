/*
 * Writes inconsistent records to the database and checks the messages that Validador produces for
 * the logged-in UG. All tests share the database opened once for the class, so each call of
 * criticas also reports the other tests' records. The assertions therefore look for messages that
 * contain the specific servidor's text, built from its toString. Records are saved with the
 * TesteGUI helpers, through an edit in a fresh EntityManager, or, for the dependente, with a plain
 * SQL insert.
 */
package br.gov.pe.tce.sagres.exportacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.SituacaoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.TipoVinculo;
import br.gov.pe.tce.sagres.gui.Login;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.sql.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValidadorTest extends TesteGUI {

    private static Cargo cargo;

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
        cargo = cargo("Vereador");
    }

    private static String criticas() {
        EntityManager em = em();
        // Validador reads through the EntityManager given here. Its messages are joined by
        // newlines into one text that can be searched.
        List<String> criticas = new Validador(em, Principal.unidadeGestora).validar();
        em.close();
        return String.join("\n", criticas);
    }

    private static Servidor alterar(Servidor servidor, java.util.function.Consumer<Servidor> alteracao) {
        EntityManager em = em();
        // The servidor loaded here is managed by this EntityManager, so the commit writes the
        // changes made to it. The returned object is detached after close.
        em.getTransaction().begin();
        Servidor s = em.find(Servidor.class, servidor.getId());
        alteracao.accept(s);
        em.getTransaction().commit();
        em.close();
        return s;
    }

    @Test
    public void servidor() throws Exception {
        Servidor pensionista = alterar(servidor("Pensionista", "52998224725"), s -> {
            // Situação 2 instead of 1, plus a mother's CPF that the validator rejects.
            s.setSituacaoFuncional(em().find(SituacaoFuncional.class, 2));
            s.setCpfMae("111");
        });
        // servidor("Ativo", "1") gets matrícula "M-Ativo", so its toString appears as "1, Ativo,
        // M-Ativo" in the messages below. It keeps situação 1 but gets origin data, a father's CPF
        // and a death date, all of which the validator rejects.
        alterar(servidor("Ativo", "1"), s -> {
            s.setNomeServidorOrigem("Fulano");
            s.setCpfPai("222");
            s.setDataObito(Date.valueOf("1970-01-01"));
        });
        String criticas = criticas();
        assertTrue(criticas.contains("O servidor (" + pensionista + ") não tem nenhum registro de histórico pessoal."));
        assertTrue(criticas.contains("O servidor (" + pensionista + ") não tem nenhum registro de histórico funcional do tipo Entrada."));
        assertTrue(criticas.contains("A matrícula e o nome do servidor que originou o benefício do servidor (" + pensionista + ") não foram informados."));
        assertTrue(criticas.contains("O CPF informado para a mãe do servidor (" + pensionista + ") é inválido."));
        assertTrue(criticas.contains("servidor (1, Ativo, M-Ativo) não podem ser informados."));
        assertTrue(criticas.contains("O CPF informado para o servidor (1, Ativo, M-Ativo) é inválido."));
        assertTrue(criticas.contains("O CPF informado para o pai do servidor (1, Ativo, M-Ativo) é inválido."));
        assertTrue(criticas.contains("A data de óbito do servidor (1, Ativo, M-Ativo) é menor que a data de nascimento."));
    }

    @Test
    public void historicoFuncional() throws Exception {
        Servidor servidor = servidor("Funcional", "11144477735");
        HistoricoFuncional pensao = historico(servidor, cargo, 32, "2012-11-01");
        pensao.setTipoVinculo(em().find(TipoVinculo.class, 5));
        // Three historicos are saved in one transaction: ato 20 dated after the competência month,
        // ato 32 with vínculo 5, and ato 44. The assertions expect messages about the date, the
        // situação, an already open entrada and a saída without an entrada.
        gravar(historico(servidor, cargo, 20, "2013-01-10"), pensao, historico(servidor, cargo, 44, "2012-11-01"));
        String criticas = criticas();
        String s = "(" + servidor + ") ";
        assertTrue(criticas.contains("O mês e ano da data de movimentação do histórico funcional " + s + "tem que ser menor ou igual"));
        assertTrue(criticas.contains("A situação funcional do histórico funcional " + s + "não é compativel"));
        assertTrue(criticas.contains("O histórico funcional " + s + "é inválido, pois já existe um histórico funcional de entrada vigente"));
        assertTrue(criticas.contains("O histórico funcional " + s + "é inválido, pois não existe histórico de entrada para este ato de saída."));
    }

    @Test
    public void historicoPessoal() throws Exception {
        Servidor servidor = servidor("Pessoal", "11144477735");
        HistoricoPessoal hp = new HistoricoPessoal();
        hp.setServidor(servidor);
        hp.setDataAlteracao(Date.valueOf("2012-12-31"));
        hp.setMesReferencia((short) 12);
        hp.setAnoReferencia((short) 2012);
        HistoricoPessoal futuro = new HistoricoPessoal();
        futuro.setServidor(servidor);
        futuro.setDataAlteracao(Date.valueOf("2013-01-01"));
        futuro.setMesReferencia((short) 12);
        futuro.setAnoReferencia((short) 2012);
        gravar(hp, futuro);
        String criticas = criticas();
        // Occurrences are counted by splitting: one match gives two pieces, so length minus one is
        // 1. Only one of the two records, the one dated after the competência, is expected to be
        // reported.
        assertEquals(1, criticas.split("data de alteração do histórico pessoal \\(" + servidor).length - 1);
    }

    @Test
    public void dependente() throws Exception {
        Servidor servidor = servidor("Dependente", "11144477735");
        ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Principal.URL_BANCO_UG, Principal.DRIVER_BANCO);
        // Inserted with SQL, bypassing the entity mapping. The nascimento is in the year after the
        // competência, the inclusão is before the nascimento, and the CPF has three digits.
        mBD.executeUpdate("INSERT INTO tce.Dependente (servidor_id, cpfDependente, dataNascimento, dataInclusao, unidadeGestora_id, mesReferencia, anoReferencia)"
                + " VALUES (" + servidor.getId() + ", '123', '2013-02-01', '2012-01-01', " + Principal.unidadeGestora.getId() + ", 12, 2012)");
        mBD.desconecta();
        String criticas = criticas();
        // A dependente appears in messages as the servidor's text followed by its CPF.
        String d = "(" + servidor + ", 123) ";
        assertTrue(criticas.contains("O CPF informado para o dependente " + d + "é inválido."));
        assertTrue(criticas.contains("O ano da data de nascimento do dependente " + d + "é maior que o ano de competência."));
        assertTrue(criticas.contains("A data de inclusão do dependente " + d + "é menor que a data de nascimento."));
    }

    @Test
    public void folhaPagamento() throws Exception {
        Servidor servidor = servidor("Folha", "11144477735");
        // A folha for a year after the competência, with the líquida above the total and a cargo
        // but no vencimento base.
        FolhaPagamento folha = folha(servidor, 12, 2013, "1,00", "2,00");
        folha.setCargo(cargo);
        gravar(folha);
        String criticas = criticas();
        String f = "(" + servidor + ") ";
        assertTrue(criticas.contains("O ano da folha " + f + "é maior que o ano de competência."));
        assertTrue(criticas.contains("O vencimento base da folha " + f + "é obrigatório."));
        assertTrue(criticas.contains("A remuneração líquida da folha " + f + "é maior que a remuneração total."));
    }
}
