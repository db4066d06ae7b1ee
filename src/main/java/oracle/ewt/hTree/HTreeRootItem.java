package oracle.ewt.hTree;

final class HTreeRootItem extends HTreeItem
{
  HTreeRootItem(
    HTree tree)
  {
    super(null, null);

    //
    // A little bastardization. I don't want the tree to know
    // about the root item, but I want its parent to be null.
    // So hack around it, since we know we're children proof.
    //
    setExpanded(true);
    _setTree(tree);
  }


  final void _insertChild(
    HTree     tree,
    HTreeItem index,
    HTreeItem child)
  {
    super._insertChild(tree, index, child);

    child._setParent(null);
  }
}
