/*
 * Lists every record of one entity, ordered by nome, in a bound table, and lets the user add,
 * remove and rename records inside one open transaction owned by the screen's controller. The
 * constructor begins that transaction and runs the query. The buttons change the observable list
 * and mark removals in the entity manager, and only Salvar persists the new entries and commits.
 * After a commit or a failure, atualizar discards pending work and refills the same list, which
 * the table binding keeps showing. Subclasses supply novo to build an empty entity.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ControllerTCE;
import br.gov.pi.tce.sagres.utils.EmailSuporte;
import br.gov.pi.tce.sagres.utils.MesclarTabelas;
import br.gov.pi.tce.sagres.utils.TceJPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Registration screen of an entity that has only a nome (cargo, lotação): a bound table, the nome
 * field and the buttons of CadFolhaPagamento. Changes stay in the screen's transaction until
 * Salvar.
 */
abstract class CadNome<T> extends TceJPanel {

    /**
     * Each screen gets its own entity manager. It is protected so subclasses can use the
     * controller directly.
     */
    protected ControllerTCE<T> controller = new ControllerTCE<T>(Principal.entityManagerFactory.createEntityManager());
    private Logger log = Logger.getLogger(getClass());
    private EmailSuporte mail = new EmailSuporte(Principal.unidadeGestora.getDescricao());
    /**
     * Kept so atualizar can run the same JPQL again without rebuilding it.
     */
    private Query query;
    /**
     * The table binding holds this instance. Reloads clear and refill it instead of replacing it,
     * so the table stays in step.
     */
    private List<T> lista;
    private JTable masterTable = new JTable();
    private JTextField jTFNome = new JTextField(30);
    private JTextField jTFMensagem = new JTextField(40);
    private JButton jBtNovo = new JButton("<html>Novo - <u>F7</u></html>");
    private JButton jBtRemover = new JButton("Remover");
    private JButton jBtAtualizar = new JButton("<html>Atualizar - <u>F5</u></html>");
    private JButton jBtSalvar = new JButton("<html>Salvar- <u>F12</u></html>");
    private JButton jBtFechar = new JButton("<html>Fechar - <u>F4</u></html>");

    CadNome(JDialog jDialogPai, String entidade, String titulo) {
        super(Principal.unidadeGestora.getMesReferencia(), Principal.unidadeGestora.getAnoReferencia());
        // Edits made before Salvar live in this transaction, so it must be open before any button
        // can remove or persist.
        controller.getEntityManager().getTransaction().begin();
        // entidade is pasted into the JPQL as the entity name, so it must be a mapped entity with
        // a nome attribute. For example, "Cargo" gives "Select e from Cargo e order by e.nome".
        query = controller.getEntityManager().createQuery("Select e from " + entidade + " e order by e.nome");
        lista = ObservableCollections.observableList(query.getResultList());
        // Runs after lista is set, because the table binding is built on it.
        initComponents(titulo);
        super.setjDialogPai(jDialogPai, controller);
        addListenerWindowClosing();
    }

    protected abstract T novo();

    private void initComponents(String titulo) {
        BindingGroup bindingGroup = new BindingGroup();
        // The column itself is read-only (setEditable(false) below). Renaming goes through
        // jTFNome, which writes into the selected entity.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(UpdateStrategy.READ_WRITE, lista, masterTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${nome}"));
        columnBinding.setColumnName(titulo);
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Typing in the field changes nome on the selected entity object itself. For a loaded
        // entity, the change reaches the database at the next commit.
        bindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, masterTable, ELProperty.create("${selectedElement.nome}"), jTFNome, BeanProperty.create("text")));
        // The field and Remover are enabled only while a row is selected, so
        // jBtRemoverActionPerformed always has a row to use.
        bindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ, masterTable, ELProperty.create("${selectedElement != null}"), jTFNome, BeanProperty.create("enabled")));
        bindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ, masterTable, ELProperty.create("${selectedElement != null}"), jBtRemover, BeanProperty.create("enabled")));
        bindingGroup.bind();
        masterTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // MesclarTabelas is registered for String, which is why the column class is set to String
        // above.
        masterTable.setDefaultRenderer(String.class, new MesclarTabelas());
        jTFMensagem.setEditable(false);
        jTFMensagem.setForeground(new java.awt.Color(255, 0, 0));

        jBtNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/novo.png")));
        jBtRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/remover.png")));
        jBtAtualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/atualizar.png")));
        jBtSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/salvar.png")));
        jBtFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        jBtNovo.addActionListener(evt -> jBtNovoActionPerformed());
        jBtRemover.addActionListener(evt -> jBtRemoverActionPerformed());
        jBtAtualizar.addActionListener(evt -> {
            // Atualizar and Fechar proceed only when cancelarOperacao returns true.
            if (cancelarOperacao()) {
                atualizar();
            }
        });
        jBtSalvar.addActionListener(evt -> jBtSalvarActionPerformed());
        jBtFechar.addActionListener(evt -> {
            if (cancelarOperacao()) {
                dispose();
            }
        });

        JPanel detalhe = new JPanel(new FlowLayout(FlowLayout.LEFT));
        detalhe.add(new JLabel("Nome:"));
        detalhe.add(jTFNome);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoes.add(jBtNovo);
        botoes.add(jBtRemover);
        botoes.add(jBtAtualizar);
        botoes.add(jBtSalvar);
        botoes.add(jBtFechar);
        JPanel rodape = new JPanel(new BorderLayout());
        rodape.add(detalhe, BorderLayout.NORTH);
        rodape.add(botoes, BorderLayout.CENTER);
        rodape.add(jTFMensagem, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        JScrollPane masterScrollPane = new JScrollPane(masterTable);
        masterScrollPane.setPreferredSize(new java.awt.Dimension(500, 250));
        add(masterScrollPane, BorderLayout.CENTER);
        add(rodape, BorderLayout.SOUTH);
    }

    private void jBtNovoActionPerformed() {
        // The new entity is only added to the list and selected, so the nome field edits it. It is
        // not persisted until Salvar.
        lista.add(novo());
        int row = lista.size() - 1;
        masterTable.setRowSelectionInterval(row, row);
        super.setAlteracaoPendente(true);
        jTFMensagem.setText("Preencha os campos e clique em 'Salvar'. Para cancelar, clique em 'Atualizar'.");
    }

    private void jBtRemoverActionPerformed() {
        // The selected row index is used directly as the list index.
        T entity = lista.remove(masterTable.getSelectedRow());
        // An entity that was never persisted is only dropped from the list. A managed one is
        // marked for deletion, which takes effect at the commit.
        if (controller.getEntityManager().contains(entity)) {
            controller.getEntityManager().remove(entity);
        }
        super.setAlteracaoPendente(true);
        jTFMensagem.setText("Clique em 'Salvar' para efetivar a exclusão, ou clique em 'Atualizar' para cancelar.");
    }

    private void jBtSalvarActionPerformed() {
        StringBuilder erros = new StringBuilder();
        // Every entry is validated and all messages are gathered before anything is persisted, so
        // one invalid entry blocks the whole save.
        for (T entity : lista) {
            String erro = controller.validateEntity(entity);
            if (erro != null) {
                erros.append(erro);
            }
        }
        if (erros.length() > 0) {
            JOptionPane.showMessageDialog(this, erros.toString(), "Dados incorretos", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // Only entries the entity manager does not track, the ones from Novo, need persist.
            // Loaded entries are already managed, and their edits are flushed by the commit.
            for (T entity : lista) {
                if (!controller.getEntityManager().contains(entity)) {
                    controller.getEntityManager().persist(entity);
                }
            }
            controller.getEntityManager().getTransaction().commit();
            super.setAlteracaoPendente(false);
            // Reloads the records, as CadFolhaPagamento does after saving.
            atualizar();
            jTFMensagem.setText("Transação concluída com sucesso.");
        } catch (Exception e) {
            log.error(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", e);
            mail.logSistema(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", e);
            JOptionPane.showMessageDialog(this, "Não foi possível efetivar operação. Verifique se o registro está em uso.", "Erro...", JOptionPane.ERROR_MESSAGE);
            // On failure, the pending flag is cleared and atualizar drops the unsaved changes, so
            // the list shows what is stored again.
            super.setAlteracaoPendente(false);
            atualizar();
        }
    }

    /**
     * Drops what was not saved and reads the records again.
     */
    protected void atualizar() {
        controller.reiniciarTransacao();
        // The same list instance is cleared and refilled so the bound table updates in place.
        lista.clear();
        lista.addAll(query.getResultList());
        jTFMensagem.setText("");
    }
}
