package br.gov.pe.tce.sagres.gui;

import static org.junit.Assert.assertEquals;

import br.gov.pe.tce.sagres.TesteGUI;

import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTextField;

import org.junit.Test;

public class PrincipalTest extends TesteGUI {

    @Test
    public void primeiroLoginCriaBancoNaVersaoAtualComUGsAdministrativas() throws Exception {
        entrar("001001");
        List<JTextField> campos = naEDT(() -> componentes(principal.getContentPane(), JTextField.class));
        assertEquals("001001", campos.get(0).getText());
        assertEquals("teste", campos.get(2).getText());
        assertEquals("12/2012", campos.get(3).getText());
        assertEquals("1.15", campos.get(4).getText());
        EntityManager em = em();
        assertEquals("1.15", em.createQuery("select v.numero from VersaoBanco v").getSingleResult());
        assertEquals(2L, em.createQuery("select count(u) from UnidadeGestoraAdm u").getSingleResult());
        em.close();
    }
}
