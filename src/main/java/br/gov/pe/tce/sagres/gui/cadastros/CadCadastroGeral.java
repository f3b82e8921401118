/*
 * Screen for the logged-in UG that keeps one transaction open for as long as the panel lives. The
 * constructor begins the transaction on its own EntityManager and loads the UG there as a managed
 * record. Typing marks a pending change. Salvar copies the description into the record, validates
 * it, and commits. It then begins a new transaction at once, so a later save or close still finds
 * one open. The administrative units are only listed.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestora;
import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestoraAdm;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ControllerTCE;
import br.gov.pi.tce.sagres.utils.EmailSuporte;
import br.gov.pi.tce.sagres.utils.TceJPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * The logged-in unidade gestora: code and competência read only, description editable, and its
 * administrative units.
 */
public class CadCadastroGeral extends TceJPanel {

    /**
     * A dedicated EntityManager, so committing here does not touch other screens' records.
     */
    private ControllerTCE<UnidadeGestora> controller = new ControllerTCE<UnidadeGestora>(Principal.entityManagerFactory.createEntityManager());
    private Logger log = Logger.getLogger(CadCadastroGeral.class);
    /**
     * Built with the description as it was when the panel opened.
     */
    private EmailSuporte mail = new EmailSuporte(Principal.unidadeGestora.getDescricao());
    private UnidadeGestora unidadeGestora;
    private JTextField jTFDescricao = new JTextField(40);
    private JTextField jTFMensagem = new JTextField(40);

    @SuppressWarnings("unchecked")
    public CadCadastroGeral(JDialog jDialogPai) {
        // Principal.unidadeGestora must be set before this panel is built; every field here reads
        // it.
        super(Principal.unidadeGestora.getMesReferencia(), Principal.unidadeGestora.getAnoReferencia());
        // Beginning before find keeps the UG managed inside the transaction Salvar commits. The
        // changed description is then written by dirty checking, with no merge.
        controller.getEntityManager().getTransaction().begin();
        unidadeGestora = controller.getEntityManager().find(UnidadeGestora.class, Principal.unidadeGestora.getId());
        // The query compares the link with the record just loaded from this EntityManager.
        List<UnidadeGestoraAdm> ugsAdm = controller.getEntityManager()
                .createQuery("From UnidadeGestoraAdm where unidadeGestora = :ug order by numeroUGAdm")
                .setParameter("ug", unidadeGestora).getResultList();

        JTextField jTFCodigo = new JTextField(unidadeGestora.getCodigoUG(), 10);
        jTFCodigo.setEditable(false);
        // Shows "month/year", for example "3/2012", and "null/null" when no competência is set.
        JTextField jTFCompetencia = new JTextField(unidadeGestora.getMesReferencia() + "/" + unidadeGestora.getAnoReferencia(), 10);
        jTFCompetencia.setEditable(false);
        // Filled before the listener is attached, so the initial text does not mark a pending
        // change.
        jTFDescricao.setText(unidadeGestora.getDescricao());
        jTFDescricao.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                setAlteracaoPendente(true);
            }

            public void removeUpdate(DocumentEvent e) {
                setAlteracaoPendente(true);
            }

            // Plain text fields fire this only for attribute changes, which never alter the text.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        JPanel campos = new JPanel(new GridLayout(0, 2, 5, 5));
        campos.add(new JLabel("Código:"));
        campos.add(jTFCodigo);
        campos.add(new JLabel("Descrição:"));
        campos.add(jTFDescricao);
        campos.add(new JLabel("Competência:"));
        campos.add(jTFCompetencia);

        DefaultTableModel modelo = new DefaultTableModel(new Object[] {"Número", "Unidade Administrativa", "Situação"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (UnidadeGestoraAdm ugAdm : ugsAdm) {
            modelo.addRow(new Object[] {ugAdm.getNumeroUGAdm(), ugAdm.getDescricao(), ugAdm.getStatus()});
        }
        JScrollPane tabela = new JScrollPane(new JTable(modelo));
        tabela.setPreferredSize(new java.awt.Dimension(500, 150));

        JButton jBtSalvar = new JButton("<html>Salvar- <u>F12</u></html>");
        jBtSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/salvar.png")));
        jBtSalvar.addActionListener(evt -> jBtSalvarActionPerformed());
        JButton jBtFechar = new JButton("<html>Fechar - <u>F4</u></html>");
        jBtFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        jBtFechar.addActionListener(evt -> {
            if (cancelarOperacao()) {
                dispose();
            }
        });
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoes.add(jBtSalvar);
        botoes.add(jBtFechar);
        jTFMensagem.setEditable(false);
        jTFMensagem.setForeground(new java.awt.Color(255, 0, 0));
        JPanel rodape = new JPanel(new BorderLayout());
        rodape.add(botoes, BorderLayout.CENTER);
        rodape.add(jTFMensagem, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(campos, BorderLayout.NORTH);
        add(tabela, BorderLayout.CENTER);
        add(rodape, BorderLayout.SOUTH);
        super.setjDialogPai(jDialogPai, controller);
        addListenerWindowClosing();
    }

    private void jBtSalvarActionPerformed() {
        unidadeGestora.setDescricao(jTFDescricao.getText());
        // A non-null result is shown as it is, such as the NotBlank message when the description
        // is blank; nothing is committed.
        String erros = controller.validateEntity(unidadeGestora);
        if (erros != null) {
            JOptionPane.showMessageDialog(this, erros, "Dados incorretos", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            controller.getEntityManager().getTransaction().commit();
            // Starts the next transaction at once, which the rest of the panel expects to find
            // active.
            controller.getEntityManager().getTransaction().begin();
            // Mirrors the new description into the session's UG, which Principal and other screens
            // read.
            Principal.unidadeGestora.setDescricao(unidadeGestora.getDescricao());
            setAlteracaoPendente(false);
            jTFMensagem.setText("Transação concluída com sucesso.");
        } catch (Exception e) {
            log.error(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", e);
            mail.logSistema(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", e);
            // The refused commit ended the transaction and detached the record: start again.
            controller.reiniciarTransacao();
            // Loaded again so the record is managed by the new transaction. The text field keeps
            // what the user typed, so a retry writes it again.
            unidadeGestora = controller.getEntityManager().find(UnidadeGestora.class, unidadeGestora.getId());
            jTFMensagem.setText("");
            JOptionPane.showMessageDialog(this, "Não foi possível efetivar operação.", "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }
}
