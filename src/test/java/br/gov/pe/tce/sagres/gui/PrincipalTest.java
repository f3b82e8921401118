/*
 * Checks the database that login creates and the upgrade that runs when Principal is constructed.
 * The first test reads the main window's fields, and the version and administrative UGs of the new
 * database. The second rewrites the tables into an older form and saves historicos that point at
 * old ato ids. It then builds Principal twice. The first time the upgrade cannot finish and the
 * version stays as it was. The second time, after that obstacle is removed, the ids, relationships
 * and vínculos must match the new numbering.
 */
package br.gov.pe.tce.sagres.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.TipoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.TipoVinculo;
import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class PrincipalTest extends TesteGUI {

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
    }

    @Test
    public void primeiroLoginCriaBancoNaVersaoAtualComUGsAdministrativas() throws Exception {
        // Text fields in depth-first order: index 0 holds the UG code, 2 the user, 3 the
        // competência and 4 the database version; index 1 is not checked.
        List<JTextField> campos = naEDT(() -> componentes(principal.getContentPane(), JTextField.class));
        assertEquals("001001", campos.get(0).getText());
        assertEquals("teste", campos.get(2).getText());
        assertEquals("12/2012", campos.get(3).getText());
        assertEquals("1.15", campos.get(4).getText());
        EntityManager em = em();
        assertEquals("1.15", em.createQuery("select v.numero from VersaoBanco v").getSingleResult());
        assertEquals(Arrays.asList("101", "102"), em.createQuery("select u.numeroUGAdm from UnidadeGestoraAdm u order by u.numeroUGAdm").getResultList());
        em.close();
    }

    @Test
    public void bancoNaVersao1_14ERenumeradoAo1_15() throws Exception {
        ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Principal.URL_BANCO_UG, Principal.DRIVER_BANCO);
        // Returns the tables to a version 1.14 state. It removes the ato relationships and the ato
        // types above 41, and adds rows 14 and 15. It sets every number to the id minus two (e.g.
        // id 16 gets number 14) and every description to 'Antigo', and it adds vínculo 99.
        mBD.executaScript("UPDATE tce.VersaoBanco SET numero = '1.14';\n"
                + "DELETE FROM tce.RELACIONAMENTO_ATOPESSOAL;\n"
                + "DELETE FROM tce.TIPO_ATOPESSOAL WHERE ID_TIPOATOPESSOAL > 41;\n"
                + "INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) VALUES (14, 'Antigo', 12, 4), (15, 'Antigo', 13, 4);\n"
                + "UPDATE tce.TIPO_ATOPESSOAL SET NU_TIPOATOPESSOAL = ID_TIPOATOPESSOAL - 2, DE_TIPOATOPESSOAL = 'Antigo';\n"
                + "INSERT INTO tce.TIPO_VINCULO (id, NU_TIPOVINCULO, descricao) VALUES (99, 99, 'Outros');\n");
        mBD.desconecta();
        EntityManager em = em();
        Servidor servidor = servidor("Ana", "52998224725");
        Cargo cargo = cargo("Professor");
        // One saved histórico for each old ato id, so the renumbering must carry their references
        // along.
        for (int ato : new int[] {14, 25, 39}) {
            HistoricoFuncional hf = new HistoricoFuncional();
            hf.setServidor(servidor);
            hf.setCargo(cargo);
            hf.setAtoPessoal(em.find(TipoAtoPessoal.class, ato));
            hf.setTipoVinculo(em.find(TipoVinculo.class, 1));
            hf.setDataAlteracao(new Date());
            gravar(hf);
        }
        em.close();

        // Type 41 is left in place, so inserting it fails and the renumbering stops half-way.
        naEDT(() -> new Principal(Principal.entityManagerFactory, Principal.unidadeGestora, "teste")).dispose();
        em = em();
        assertEquals("1.14", em.createQuery("select v.numero from VersaoBanco v").getSingleResult());
        em.close();
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Principal.URL_BANCO_UG, Principal.DRIVER_BANCO);
        // With row 41 gone, the second construction of Principal can complete the upgrade.
        mBD.executeUpdate("DELETE FROM tce.TIPO_ATOPESSOAL WHERE ID_TIPOATOPESSOAL = 41");
        mBD.desconecta();

        naEDT(() -> new Principal(Principal.entityManagerFactory, Principal.unidadeGestora, "teste")).dispose();

        em = em();
        assertEquals("1.15", em.createQuery("select v.numero from VersaoBanco v").getSingleResult());
        // The historicos now point at 16, 27 and 43, and every ato's id equals its number.
        assertEquals(Arrays.asList(16, 27, 43), em.createQuery("select h.atoPessoal.id from HistoricoFuncional h order by h.atoPessoal.id").getResultList());
        assertEquals(0L, em.createQuery("select count(t) from TipoAtoPessoal t where t.id <> t.numero").getSingleResult());
        assertNull(em.find(TipoAtoPessoal.class, 14));
        assertNull(em.find(TipoAtoPessoal.class, 15));
        assertEquals("À disposição com ônus", em.find(TipoAtoPessoal.class, 16).getDescricao());
        assertEquals(Integer.valueOf(1), em.find(TipoAtoPessoal.class, 21).getTipoMovimentacao().getNumero());
        assertEquals(Integer.valueOf(2), em.find(TipoAtoPessoal.class, 25).getTipoMovimentacao().getNumero());
        assertEquals("Promoção", em.find(TipoAtoPessoal.class, 47).getDescricao());
        // The relationships are re-created, written as entrada-saída id pairs, and the added
        // vínculo 99 is gone.
        assertEquals(Arrays.asList("20-44", "21-25", "45-46"), em.createQuery("select concat(concat(str(r.tipoAtoPessoalEntrada.id), '-'), str(r.tipoAtoPessoalSaida.id)) from RelacionamentoAtoPessoal r order by r.tipoAtoPessoalEntrada.id").getResultList());
        assertEquals(0L, em.createQuery("select count(t) from TipoVinculo t where t.numero = 99").getSingleResult());
        em.close();
    }
}
